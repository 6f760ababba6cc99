/*
 * Fills a vertical list with article cards. Each card loads its picture from the app's asset image
 * folder, blurs it behind a dark overlay once loaded, and shows the title with a plain-text
 * preview of the article's HTML body. Rows are bound through ArticleViewHolder.bind, which also
 * installs a tap handler that shows an interstitial ad and opens ViewActivity with the article's
 * title and HTML detail. That activity is started from MainActivity.currentActivity with request
 * code 1, so its result returns to that activity. The adapter shows nothing until setArticles
 * supplies a list.
 */
package com.belvanix.study_tips.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fivehundredpx.android.blur.BlurringView;
import com.belvanix.study_tips.MainActivity;
import com.belvanix.study_tips.R;
import com.belvanix.study_tips.ViewActivity;
import com.belvanix.study_tips.ads.AdHelper;
import com.belvanix.study_tips.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    private Activity activity;
    /**
     * Starts empty, so getItemCount is 0 before setArticles; after that it is the caller's list
     * object and must be non-null.
     */
    private List<Article> articles;

    public ArticleAdapter(Activity activity) {
        this.activity = activity;
        this.articles = new ArrayList<>();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View v = layoutInflater.inflate(R.layout.article_adapter, parent, false);
        return new ArticleViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }


    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView background;
        LinearLayout linearLayout;
        TextView title, description;
        View background_view;
        LinearLayout wrapper;
        BlurringView blurringView ;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.relativeBackground);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
            wrapper = (LinearLayout) itemView.findViewById(R.id.parent);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            blurringView = (BlurringView) itemView.findViewById(R.id.blurring_view);
            // Same id as background, so this is the image view itself; it is the view handed to
            // the blurring view.
            background_view = itemView.findViewById(R.id.relativeBackground);
        }

        public void bind(int position) {
            final Article article = articles.get(position);
            // Set on every bind because holders are reused for other rows.
            blurringView.setBlurRadius(1);
            blurringView.setDownsampleFactor(10);

            String img = "file:///android_asset/image/"+article.getImage();

            RequestBuilder<Drawable> imgLoader =
                    Glide.with(activity).load(Uri.parse(img)).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Blur the background only once the image has loaded
            imgLoader.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // An alpha of 0x5a is 90 of 255, so the overlay is roughly 35 percent opaque
                    // black.
                    blurringView.setOverlayColor(Color.parseColor("#5a000000"));
                    blurringView.setBlurredView(background_view);
                    blurringView.invalidate();
                    return false;
                }
            });
            imgLoader.into(background);


            title.setText(article.getTitle());
            // Tags are stripped: "<p>Read <b>daily</b></p>" becomes "Read daily".
            Document docDesc = Jsoup.parse(article.getDetail());
            description.setText(docDesc.body().text());

            wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ViewActivity.class);
                    // Concatenating with an empty string sends a null field as the text "null"
                    // instead of leaving the extra missing.
                    intent.putExtra("detail", ""+article.getDetail());
                    intent.putExtra("title", ""+article.getTitle());

                    AdHelper.showInterstitialAd(activity,true);
                    MainActivity.currentActivity.startActivityForResult(intent,1);
                }
            });
        }
    }
}
