package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's interstitial, with no network and no ad content: a request
 * makes it loaded at once, and show only records that it was shown.
 */
public class InterstitialAd {
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored; the SDK's loadAd needs it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
        loaded = false;
    }

    public boolean isShown() {
        return shown;
    }
}
