/*
 * Binds thumbnails for the home screen's image strip, each loaded center-cropped from the asset
 * image folder with a loading placeholder. Tapping one shows an interstitial ad, stores the image
 * name in the static MainActivity.imageFile, then opens PreviewActivity with a plain intent. The
 * choice therefore travels through that field rather than an intent extra. The list is empty until
 * setImages supplies one.
 */
package com.belvanix.study_tips.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvanix.study_tips.MainActivity;
import com.belvanix.study_tips.PreviewActivity;
import com.belvanix.study_tips.R;
import com.belvanix.study_tips.ads.AdHelper;
import com.belvanix.study_tips.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private Activity activity;
    /**
     * After setImages this is the caller's list object, not a copy, so it must be non-null when
     * getItemCount runs.
     */
    private List<ImageItem> images;

    public ImageAdapter(Activity activity) {
        this.activity = activity;
        this.images = new ArrayList<>();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View v = layoutInflater.inflate(R.layout.image_adapter, parent, false);
        return new ImageViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }

        public void bind(int position) {
            String img = "file:///android_asset/image/"+images.get(position).getImage();
            Glide.with(activity).load(Uri.parse(img))
                    .placeholder(R.drawable.loading).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

            // The listener keeps the position from this bind; a new listener replaces it each time
            // the holder is rebound.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.showInterstitialAd(activity,true);
                    // Written before startActivity, so the field already names the tapped image
                    // when PreviewActivity is launched.
                    MainActivity.imageFile = images.get(position).getImage();
                    Intent i = new Intent(activity, PreviewActivity.class);
                    activity.startActivity(i);
                }
            });
        }
    }
}
