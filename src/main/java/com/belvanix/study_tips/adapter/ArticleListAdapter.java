/*
 * Fills a list with article rows that show a thumbnail from the asset image folder, the title, and
 * a plain-text preview stripped from the article's HTML detail. Until the picture loads, Glide
 * shows the loading drawable. Tapping a row shows an interstitial ad and opens ViewActivity with
 * that row's title and detail. The activity is started from MainActivity.currentActivity with
 * request code 1. Nothing shows until setArticles supplies a list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvanix.study_tips.MainActivity;
import com.belvanix.study_tips.R;
import com.belvanix.study_tips.ViewActivity;
import com.belvanix.study_tips.ads.AdHelper;
import com.belvanix.study_tips.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleListViewHolder> {

    private Activity activity;
    /**
     * Holds the caller's list itself once setArticles runs; a null list makes getItemCount throw
     * NullPointerException.
     */
    private List<Article> articles;

    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
        this.articles = new ArrayList<>();
    }

    @Override
    public ArticleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View v = layoutInflater.inflate(R.layout.article_list_adapter, parent, false);
        return new ArticleListViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ArticleListViewHolder holder, int position) {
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


    public class ArticleListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView postImage;
        LinearLayout itemLayout;
        TextView title, description;

        public ArticleListViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            postImage = (ImageView) itemView.findViewById(R.id.postImage);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);

        }

        @Override
        public void onClick(View v) {

        }

        public void bind(int position) {
            final Article article = articles.get(position);
            String img = "file:///android_asset/image/"+article.getImage();
            Glide.with(activity).load(Uri.parse(img))
                    .placeholder(R.drawable.loading).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(postImage);

            title.setText(article.getTitle());
            // Jsoup drops the markup: "<h1>Plan</h1><p>Rest</p>" yields "Plan Rest".
            Document docDesc = Jsoup.parse(article.getDetail());
            description.setText(docDesc.body().text());

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ViewActivity.class);
                    // Reads the row's position at tap time rather than the article captured in
                    // bind, so the extras follow the row's current place in the list.
                    // Concatenating with "" turns a null value into the text "null".
                    intent.putExtra("detail", ""+articles.get(getAdapterPosition()).getDetail());
                    intent.putExtra("title", ""+articles.get(getAdapterPosition()).getTitle());

                    AdHelper.showInterstitialAd(activity,true);
                    // With request code 1 on MainActivity.currentActivity, the result is delivered
                    // to that activity's onActivityResult.
                    MainActivity.currentActivity.startActivityForResult(intent,1);
                }
            });
        }
    }
}
