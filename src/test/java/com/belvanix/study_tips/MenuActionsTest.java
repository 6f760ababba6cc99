/*
 * Tests the side menu's share and settings items, the settings screen's two actions, and
 * SecondViewActivity. SecondViewActivity loads its "link" extra into a WebView when a network is
 * active and shows a no-connection view when none is, and its refresh item reloads that link.
 */
package com.belvanix.study_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MenuActionsTest extends AppTest {

    @Test
    public void shareOffersTheStorePageOfThePackage() {
        MainActivity activity = start();
        chooseMenuItem(activity, "share");
        // Share starts a chooser that wraps a send intent, and the send intent's text includes
        // this package's store URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.belvanix.study_tips"));
    }

    @Test
    public void settingsContactsTheDeveloperAndOpensThePrivacyPolicy() {
        MainActivity activity = start();
        chooseMenuItem(activity, "settings");
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        // The options menu's action_settings item also starts SettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The settings screen is built from the intent the menu item started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.contact).performClick();
        Intent email = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The contact action sends a mailto: URI built from developerEmail.
        assertEquals(Uri.parse("mailto:" + AppConstants.developerEmail), email.getData());

        settings.findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecondViewActivity.class.getName(), policy.getComponent().getClassName());
        // The privacy action hands the policy URL to SecondViewActivity in the "link" extra.
        assertEquals(AppConstants.privacyPolicyUrl, policy.getStringExtra("link"));
    }

    @Test
    public void webPageLoadsItsLinkOnlineAndRefreshLoadsItAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondViewActivity.class)
                .putExtra("link", AppConstants.privacyPolicyUrl);
        SecondViewActivity activity = Robolectric.buildActivity(SecondViewActivity.class, intent).setup().get();
        WebView browser = activity.findViewById(R.id.browser);
        // Robolectric reports an active network by default, so the link is loaded on creation and
        // the no-connection view stays hidden.
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(browser).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.noConnection).getVisibility());

        // A different page is loaded first, so the refresh below can pass only if it loads the
        // link again.
        browser.loadUrl("about:blank");
        // This fires the page client's start and finish callbacks for the blank page.
        shadowOf(browser).performSuccessfulPageLoadClientCallbacks();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Refresh loads the "link" extra, not the page currently shown.
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(browser).getLastLoadedUrl());

        // The page's loading dialog closes when it finishes, and a resource loaded later opens none.
        shadowOf(Looper.getMainLooper()).idle();
        // Main-looper work that is still pending runs before the dialog's state is checked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // onLoadResource is called directly after the page has finished, and it must not reopen
        // the loading dialog.
        shadowOf(browser).getWebViewClient().onLoadResource(browser, AppConstants.privacyPolicyUrl);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPageOfflineShowsNoConnectionAndLoadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondViewActivity.class)
                .putExtra("link", AppConstants.privacyPolicyUrl);
        SecondViewActivity activity = Robolectric.buildActivity(SecondViewActivity.class, intent).setup().get();
        // A null last-loaded URL means loadUrl was never called.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.browser)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noConnection).getVisibility());
    }
}
