/*
 * Robolectric tests of the ads. Each screen gets a loaded banner. The interstitial shows on every
 * adFrequency-th counted call and is then replaced. The back button's rate dialog either opens the
 * store or finishes the activity, while the dialog opened from the menu has no leave button. The
 * interstitial count is static, so it carries over between tests run in the same process.
 */
package com.belvanix.study_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.belvanix.study_tips.ads.AdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {

    @Test
    public void eachScreenGetsTheBanner() {
        MainActivity activity = start();
        // The banner is the AdView that AdHelper adds as the first child of the unitAd layout.
        AdView home = (AdView) ((LinearLayout) activity.findViewById(R.id.unitAd)).getChildAt(0);
        assertEquals(AppConstants.bannerAdUnitId, home.getAdUnitId());
        assertTrue(home.isLoaded());
        // After the switch, the articles fragment's own unitAd layout holds a new banner.
        chooseMenuItem(activity, "articles");
        assertTrue(((LinearLayout) activity.findViewById(R.id.unitAd)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void theInterstitialShowsOnEveryAdFrequencyThCall() {
        MainActivity activity = start();
        // The count runs on from earlier calls; run it up to the next showing first.
        InterstitialAd loaded = AdHelper.interstitialAd;
        // Because the count carries over from earlier calls, it can take up to adFrequency counted
        // calls to reach a showing. The loop stops at that showing.
        for (int call = 0; call < AppConstants.adFrequency && !loaded.isShown(); call++) {
            AdHelper.showInterstitialAd(activity, true);
        }
        assertTrue(loaded.isShown());

        // A showing calls loadInterstitial, so the static field now refers to a freshly loaded ad.
        InterstitialAd next = AdHelper.interstitialAd;
        assertNotSame(loaded, next);
        assertTrue(next.isLoaded());
        // These are adFrequency − 1 counted calls, so none of them reaches the next multiple.
        for (int call = 1; call < AppConstants.adFrequency; call++) {
            AdHelper.showInterstitialAd(activity, true);
            assertFalse(next.isShown());
        }
        // An uncounted call leaves the count unchanged, so the next counted call is the
        // adFrequency-th one.
        AdHelper.showInterstitialAd(activity, false);
        assertFalse(next.isShown());
        AdHelper.showInterstitialAd(activity, true);
        assertTrue(next.isShown());
    }

    @Test
    public void backShowsTheRateDialogWhichRatesOrLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click handlers queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URL ends with the app's own package name, taken from getPackageName.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.belvanix.study_tips"), store.getData());
        assertFalse(activity.isFinishing());

        // A second back press opens a new dialog, and its neutral button finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // From the menu the dialog offers no leaving.
        MainActivity fromMenu = start();
        chooseMenuItem(fromMenu, "rate");
        // The dialog gets no neutral button when exit is false, so AlertDialog keeps that button
        // hidden.
        assertEquals(View.GONE, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }
}
