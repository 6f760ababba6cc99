package com.belvanix.study_tips.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.belvanix.study_tips.AppConstants;
import com.belvanix.study_tips.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Banner, interstitial and rate dialog, configured by AppConstants.
 */
public class AdHelper {

    /**
     * The interstitial loaded last; replaced each time one is shown.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Counted calls since the process started. It is static, so the count runs on across screens
     * and across tests in one process.
     */
    private static int interstitialCalls;

    /**
     * Each call adds a further AdView to adLayout as a child.
     */
    public static void loadBannerAd(Activity activity, LinearLayout adLayout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.bannerAdUnitId);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitial(Activity activity) {
        // interstitialAd stays null until this first runs, and until then showInterstitialAd shows
        // nothing.
        MobileAds.initialize(activity, AppConstants.adMobAppId);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Counts the call when counted is true; every adFrequency-th counted call shows the loaded
     * interstitial and loads the next one.
     */
    public static void showInterstitialAd(Activity activity, boolean counted) {
        // Pre-increment: with adFrequency 3, the 3rd, 6th and 9th counted calls get past this
        // check. Uncounted calls leave the count alone.
        if (!counted || ++interstitialCalls % AppConstants.adFrequency != 0) {
            return;
        }
        // A due call with no loaded ad is skipped, not deferred. The count moves on, so the next
        // chance comes adFrequency calls later.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // A shown interstitial is used up, so a fresh one is loaded for the next turn.
            loadInterstitial(activity);
        }
    }

    /**
     * Asks for a rating, which opens the app's store page; with exit it also offers to leave,
     * which finishes the activity.
     */
    public static void showRateDialog(final Context context, boolean exit) {
        // The negative button has no listener; it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))))
                .setNegativeButton(R.string.later, null);
        if (exit) {
            // When exit is true, context must be an Activity or this cast throws on click.
            builder.setNeutralButton(R.string.exit, (dialog, which) -> ((Activity) context).finish());
        }
        builder.show();
    }
}
