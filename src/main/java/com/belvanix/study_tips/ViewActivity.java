/*
 * Shows one article: the "title" extra of the starting intent goes into the toolbar text, and the
 * "detail" extra is rendered as HTML into the detail view.
 */
package com.belvanix.study_tips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

/**
 * Article reader: the "title" extra in the toolbar over the rendered HTML of the "detail" extra.
 */
public class ViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The activity title is cleared, so the only visible title is toolbar_title.
        setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail)).setText(Html.fromHtml(getIntent().getStringExtra("detail")));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the reader and returns to whichever screen started it.
        finish();
        return true;
    }
}
