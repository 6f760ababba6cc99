/*
 * Shows one bundled image full screen with a banner ad, taking the file name from
 * MainActivity.imageFile, and shows an interstitial before closing.
 */
package com.belvanix.study_tips;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvanix.study_tips.ads.AdHelper;

public class PreviewActivity extends AppCompatActivity {

    ImageView previewImage, closeButton;
    /**
     * Static fields, assigned again on every onCreate, so they point at the latest preview screen.
     */
    public static Activity activity;
    public static LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreviewActivity.activity = this;
        setContentView(R.layout.activity_preview);
        previewImage = (ImageView) findViewById(R.id.preview);
        closeButton = (ImageView) findViewById(R.id.close);

        adContainer = (LinearLayout) findViewById(R.id.unitAd);
        AdHelper.loadBannerAd(this, adContainer);
        AdHelper.loadInterstitial(PreviewActivity.activity);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested before finish, so the ad can appear as the preview
                // closes.
                AdHelper.showInterstitialAd(PreviewActivity.this, true);
                PreviewActivity.this.finish();
            }
        });

        // The path points into the app's image assets folder, so MainActivity.imageFile must be
        // set before this activity starts.
        String imageURI = "file:///android_asset/image/" + MainActivity.imageFile;
        Glide.with(PreviewActivity.activity)
                .load(Uri.parse(imageURI))
                .placeholder(R.drawable.loading)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(previewImage);
    }

}
