/*
 * Backs the image pager: each slide shows a center-cropped asset image with share, download and
 * view buttons, each of which first shows an interstitial ad. Share and download follow the same
 * path. Each checks storage permission through MainActivity, ensures a folder named after the app
 * under Pictures on external storage, decodes the asset to a Bitmap with Glide, then writes it as
 * PNG on an AsyncTask. Download ends with a toast giving the saved path. Share hides
 * ImagesFragment's static progress overlay and opens a chooser with the file. View stores the
 * image name in MainActivity.imageFile and opens PreviewActivity.
 */
package com.belvanix.study_tips.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belvanix.study_tips.ImagesFragment;
import com.belvanix.study_tips.MainActivity;
import com.belvanix.study_tips.PreviewActivity;
import com.belvanix.study_tips.R;
import com.belvanix.study_tips.ads.AdHelper;
import com.belvanix.study_tips.model.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageSlideAdapter extends RecyclerView.Adapter<ImageSlideAdapter.ImageSlideViewHolder> {

    private Activity activity;
    private List<ImageItem> images;

    /**
     * Shared by share and download. Each operation keeps its own file path, so a second tap does
     * not change the file of the first.
     */
    String savePath;

    public ImageSlideAdapter(Activity activity) {
        this.activity = activity;
        this.images = new ArrayList<>();
    }

    @Override
    public ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View v = layoutInflater.inflate(R.layout.image_slide_adapter, parent, false);
        return new ImageSlideViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ImageSlideViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the permission check returns false. The file is named from getName, while
     * the picture comes from getImage. With app_name "Tips" and name "a.png", it is written to the
     * external storage root plus /Pictures/Tips/a.png, replacing any file already there.
     */
    public void shareImage(int position){

        if (MainActivity.checkStoragePermission()) {

            savePath = "/Pictures/" + activity.getResources().getString(R.string.app_name) + "/";

            String downloadPath = Environment.getExternalStorageDirectory() + savePath + images.get(position).getName();

            File direct = new File(Environment.getExternalStorageDirectory() + savePath);

            // Shown before the load starts and hidden only in onPostExecute, so it stays up while
            // the bitmap is decoded and written.
            ImagesFragment.shareProgressLayout.setVisibility(View.VISIBLE);

            // mkdir creates only the last folder. If it cannot be made, opening the file later
            // throws, the task returns null, and the failure toast appears.
            if (!direct.exists()) {
                direct.mkdir();
            }

            String img = "file:///android_asset/image/"+ images.get(position).getImage();
            RequestBuilder<Bitmap> imageRequest = Glide.with(activity).asBitmap();

            imageRequest.load(Uri.parse(img));
            imageRequest.into(new SimpleTarget<Bitmap>() {
                // Glide delivers the decoded bitmap on the main thread, so the file write is moved
                // to an AsyncTask. execute uses AsyncTask's default serial executor, so saves run
                // one after another.
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    AsyncTask<Void, Void, Long> longAsyncTask = new AsyncTask<Void, Void, Long>() {
                        @Override
                        protected Long doInBackground(Void... params) {
                            File file = new File(downloadPath);
                            // This is the bitmap's in-memory size, not the file size: a 1000 by
                            // 800 ARGB_8888 bitmap gives 3,200,000. It serves only as a non-null
                            // success marker for onPostExecute.
                            long size = bitmap.getByteCount();
                            try (FileOutputStream ostream = new FileOutputStream(file)) {
                                // PNG is lossless, so the quality value 100 is ignored.
                                // Try-with-resources closes the stream even when compress fails.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);


                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }

                            return size;
                        }

                        @Override
                        protected void onPostExecute(Long aLong) {
                            super.onPostExecute(aLong);

                            // onPostExecute runs on the main thread, so it can touch views and
                            // start activities; the overlay is hidden on both success and failure.
                            ImagesFragment.shareProgressLayout.setVisibility(View.GONE);
                            if (aLong == null) {
                                Toast.makeText(activity,"Share failed",Toast.LENGTH_SHORT).show();
                                return;
                            }


                            Intent share = new Intent(Intent.ACTION_SEND,  Uri.parse(String.valueOf(new File(downloadPath))));
                            File imageFileToShare = new File(downloadPath);

                            Uri uri = Uri.fromFile(imageFileToShare);
                            // setDataAndType sets the URI and MIME type together, since setting
                            // either one alone clears the other; the same file URI also goes in
                            // EXTRA_STREAM.
                            share.setDataAndType(uri, "image/*");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                            // Reset the VM policy so the file:// URI can be passed to other apps
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            // A builder with no options yields a policy that detects nothing, and
                            // it applies to the whole process, not just this share.
                            StrictMode.setVmPolicy(builder.build());

                            activity.startActivity(Intent.createChooser(share, "Share Image using"));
                        }
                    };

                    longAsyncTask.execute();
                }
            });
        }
    }

    public void downloadImage(int position){

        if (MainActivity.checkStoragePermission()) {

            // Same folder as shareImage, so shared and downloaded copies of one image go to the
            // same file.
            savePath = "/Pictures/" + activity.getResources().getString(R.string.app_name) + "/";

            String downloadPath = Environment.getExternalStorageDirectory() + savePath + images.get(position).getName();

            File direct = new File(Environment.getExternalStorageDirectory() + savePath);
            // The toast shows at once, before the bitmap is decoded, so it marks the start of the
            // download, not its completion.
            Toast.makeText(activity,"Downloading...",Toast.LENGTH_SHORT).show();

            if (!direct.exists()) {
                direct.mkdir();
            }

            String img = "file:///android_asset/image/"+ images.get(position).getImage();
            RequestBuilder<Bitmap> imageRequest = Glide.with(activity).asBitmap();

            imageRequest.load(Uri.parse(img));
            imageRequest.placeholder(R.drawable.loading).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    AsyncTask<Void, Void, Long> longAsyncTask = new AsyncTask<Void, Void, Long>() {
                        @Override
                        protected Long doInBackground(Void... params) {
                            File file = new File(downloadPath);
                            long size = bitmap.getByteCount();
                            try (FileOutputStream ostream = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);


                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }

                            // Returns the decoded bitmap size, or null when the file could not be
                            // written.
                            return size;
                        }

                        @Override
                        protected void onPostExecute(Long aLong) {
                            super.onPostExecute(aLong);
                            if (aLong == null) {
                                Toast.makeText(activity,"Download failed",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(activity,"Download Finish \n"+downloadPath,Toast.LENGTH_SHORT).show();
                        }
                    };

                    longAsyncTask.execute();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, shareButton, downloadButton, viewButton;

        public ImageSlideViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            shareButton = (ImageView) itemView.findViewById(R.id.share);
            viewButton =(ImageView) itemView.findViewById(R.id.view);
            downloadButton = (ImageView) itemView.findViewById(R.id.download);
        }

        /**
         * Each button listener keeps the position from this bind and is replaced on rebinding.
         */
        public void bind(int position) {
            String img = "file:///android_asset/image/"+images.get(position).getImage();
            Glide.with(activity).load(Uri.parse(img))
                    .placeholder(R.drawable.loading).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.showInterstitialAd(activity,true);
                    shareImage(position);
                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.showInterstitialAd(activity,true);
                    downloadImage(position);
                }
            });

            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.showInterstitialAd(activity,true);
                    // Set before startActivity, so the field names this slide's image when
                    // PreviewActivity launches.
                    MainActivity.imageFile = images.get(position).getImage();
                    Intent i = new Intent(activity, PreviewActivity.class);
                    activity.startActivity(i);
                }
            });
        }
    }
}
