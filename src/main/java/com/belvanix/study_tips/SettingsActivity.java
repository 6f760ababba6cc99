/*
 * Settings screen with a custom toolbar title and two actions: one opens a mail app addressed to
 * AppConstants.developerEmail, and the other opens the privacy policy URL in SecondViewActivity
 * through the "link" extra.
 */
package com.belvanix.study_tips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * The menu actions that AppConstants names: contact the developer and the privacy policy.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in activity title is cleared, and the visible title is the text set on
        // toolbar_title.
        setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.action_settings);

        // ACTION_SENDTO with a mailto: URI is handled only by mail apps; startActivity throws
        // ActivityNotFoundException if none is installed.
        findViewById(R.id.contact).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConstants.developerEmail))));
        // SecondViewActivity takes its URL from the "link" extra, and MenuActionsTest checks that
        // key.
        findViewById(R.id.privacy).setOnClickListener(v -> startActivity(
                new Intent(this, SecondViewActivity.class).putExtra("link", AppConstants.privacyPolicyUrl)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow closes this screen, and returning true marks the navigation as
        // handled.
        finish();
        return true;
    }
}
