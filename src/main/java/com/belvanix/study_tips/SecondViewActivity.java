/*
 * Shows the web page whose address comes in the launching intent's "link" extra, with a progress
 * dialog during each load and a no-connection view when offline. loadPage sets up the client and
 * the settings, and the refresh menu item calls it again. Back first walks the page history before
 * leaving the screen.
 */
package com.belvanix.study_tips;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SecondViewActivity extends AppCompatActivity {

    WebView webView;
    /**
     * Assigned in each onCreate, so it holds the newest instance.
     */
    public static Activity activity;
    LinearLayout noConnectionView;
    ProgressDialog progressDialog = null;

    @SuppressLint("JavascriptInterface")
    private void loadPage(String url) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Every link is loaded in this same view and true is returned, so navigation stays
                // inside this screen instead of handing the link elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // One dialog serves the whole page; it is created when the page starts and
                // cleared when the page finishes, so the next load makes a new one.
                if (progressDialog == null) {

                    progressDialog = new ProgressDialog(SecondViewActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // If the page finishes without having started here, the dialog is still null;
                // the catch handles that.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });

        // 5 * 1024 * 1024 = 5,242,880 bytes of app cache, kept in the app's cache directory.
        webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024); // 5MB
        webView.getSettings().setAppCachePath( getApplicationContext().getCacheDir().getAbsolutePath() );
        webView.getSettings().setAllowFileAccess( false );
        webView.getSettings().setAppCacheEnabled( true );
        webView.getSettings().setJavaScriptEnabled( true );

        // Only the online branch calls loadUrl. Offline, the no-connection layout is shown, and
        // the refresh item can call this method again once a network returns.
        if ( !isNetworkAvailable()) { // loading offline
            webView.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
            noConnectionView.setVisibility(View.VISIBLE);

        } else {
            webView.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );
            noConnectionView.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active
     * network, the null info gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and only leaves the screen once there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SecondViewActivity.activity = this;
        setContentView(R.layout.activity_webview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");
        toolbarTitle.setText("Today Suggestions");
        webView = (WebView) findViewById(R.id.browser);
        noConnectionView = (LinearLayout) findViewById(R.id.noConnection);

        // The page address must arrive as the "link" string extra; refresh reads the same extra
        // again.
        loadPage(getIntent().getStringExtra("link"));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog from outliving the activity's window when the screen
        // closes mid-load.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        switch(item.getItemId()) {
            case R.id.action_refresh:
                loadPage(getIntent().getStringExtra("link"));
                return true;

            default:
                // Any other item id shows this toast before passing to the default handling.
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
    }

}
