/*
 * Runs the main screen: a side menu whose items either swap the fragment in the content frame
 * behind a circular reveal or start the share, rate and settings actions. onCreate shows the home
 * fragment and wires the drawer toggle. It then fills the menu list and hands it to a
 * ViewAnimator, which calls back into this class through onSwitch, addViewToContainer and the
 * home-button methods. Static fields hold state that can be reached without an instance, such as
 * the running activity, the chosen image file and the content lists. checkStoragePermission reads
 * currentActivity, so it only works after onCreate has set it.
 */
package com.belvanix.study_tips;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvanix.study_tips.ads.AdHelper;
import com.belvanix.study_tips.data.ContentLoader;
import com.belvanix.study_tips.model.Article;
import com.belvanix.study_tips.model.ImageItem;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;
import yalantis.com.sidemenu.model.SlideMenuItem;
import yalantis.com.sidemenu.util.ViewAnimator;

public class MainActivity extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener {

    View contentFrame;
    TextView toolbarTitle;
    /**
     * Built only when the rationale dialog is shown; it joins the two explanation strings around
     * the app name with single spaces.
     */
    public static String storageMessage;
    /**
     * Set in onCreate and used as the context by the static checkStoragePermission, both for the
     * permission request and for its dialog.
     */
    public static Activity currentActivity;
    /**
     * Read by PreviewActivity to build the asset path of the picture it shows.
     */
    public static String imageFile = "";

    public static List<ImageItem> imageItems = new ArrayList<>();
    public static List<Article> articleItems = new ArrayList<>();

    static {
        // The instance is dropped at once, so anything it does happens in its constructor. That
        // constructor runs once, when this class is first initialized, before any onCreate.
        new ContentLoader();
    }

    private DrawerLayout drawerLayout;
    private LinearLayout leftDrawer;
    private ActionBarDrawerToggle drawerToggle;

    private List<SlideMenuItem> menuItems = new ArrayList<SlideMenuItem>();
    private ViewAnimator viewAnimator;

    /**
     * Called from onSwitch for home, articles and images. The old screen's bitmap goes on the
     * overlay while the new fragment is revealed from the left edge at height y. Returns the new
     * fragment as the next ScreenShotable, or null for an unknown name without replacing anything.
     */
    private ScreenShotable revealFragment(Resourceble resourceble, ScreenShotable screenShotable, int y) {
        contentFrame = findViewById(R.id.content_frame);
        // The larger side sets the end radius of the reveal, e.g. a 1080 by 1920 frame gives 1920.
        int finalRadius = Math.max(contentFrame.getWidth(), contentFrame.getHeight());

        Animator animator = ViewAnimationUtils.createCircularReveal(contentFrame, 0, y, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);

        View overlay = findViewById(R.id.content_overlay);
        // Shows the previous screen's bitmap on the content overlay while the reveal runs.
        overlay.setBackgroundDrawable(new BitmapDrawable(this.getResources(), screenShotable.getBitmap()));

        animator.start();

        ScreenShotable fragment;
        Fragment supportFragment = null;

        // Each of the three destinations shows an interstitial, sets the toolbar title and creates
        // a fresh fragment. The same object is kept both as the support Fragment to commit and as
        // the ScreenShotable to return.
        switch (resourceble.getName()) {
            case "articles":
                AdHelper.showInterstitialAd(this, true);
                toolbarTitle.setText("All Articles");
                ArticlesFragment articlesFragment = ArticlesFragment.newInstance();
                supportFragment = articlesFragment;
                fragment = articlesFragment;
                break;

            case "images":
                AdHelper.showInterstitialAd(this, true);
                toolbarTitle.setText("All Images");
                ImagesFragment imagesFragment = ImagesFragment.newInstance();
                supportFragment = imagesFragment;
                fragment = imagesFragment;
                break;

            case "home":
                AdHelper.showInterstitialAd(this, true);
                toolbarTitle.setText(getString(R.string.app_name));
                HomeFragment homeFragment = HomeFragment.newInstance();
                supportFragment = homeFragment;
                fragment = homeFragment;
                break;

            default:
                // None of the seven names added in addMenuItems reaches this branch, since
                // onSwitch handles close, settings, share and rate itself.
                return null;
        }

        // Replacing rather than adding keeps a single content fragment in content_frame at a time.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, supportFragment);
        fragmentTransaction.commit();
        return fragment;
    }

    /**
     * The names here must match the case labels in onSwitch and revealFragment; a name without a
     * matching case falls through to revealFragment and gets null back.
     */
    private void addMenuItems() {
        menuItems.add(new SlideMenuItem("close", R.drawable.m_close));
        menuItems.add(new SlideMenuItem("home", R.drawable.m_home));
        menuItems.add(new SlideMenuItem("articles", R.drawable.m_articles));
        menuItems.add(new SlideMenuItem("images", R.drawable.m_images));
        menuItems.add(new SlideMenuItem("settings", R.drawable.m_settings));
        menuItems.add(new SlideMenuItem("share", R.drawable.m_share));
        menuItems.add(new SlideMenuItem("rate", R.drawable.m_rate));
    }

    /**
     * Returns true only when the permission is already held, or when the device runs below Android
     * 6.0 (API 23), where it is granted at install. Otherwise it starts a request and returns
     * false at once. The user's answer arrives later through the activity's
     * onRequestPermissionsResult with request code 0, so callers have to check again after that.
     */
    public static boolean checkStoragePermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(MainActivity.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // When the platform asks for a rationale, an explanation dialog comes first and its OK
            // button makes the request, while Cancel leaves the permission unrequested. Otherwise
            // the request goes out directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.currentActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                MainActivity.storageMessage = MainActivity.currentActivity.getResources().getString(R.string.storage_explanation_1) +
                        " " + MainActivity.currentActivity.getResources().getString(R.string.app_name) +
                        " " + MainActivity.currentActivity.getResources().getString(R.string.storage_explanation_2);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.currentActivity);
                builder.setMessage(MainActivity.storageMessage).setTitle(R.string.storage_required_title);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ActivityCompat.requestPermissions(MainActivity.currentActivity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(MainActivity.currentActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
        return false;
    }

    /**
     * Must run after drawerLayout and leftDrawer are assigned, since the toggle is built with
     * drawerLayout and its callbacks use leftDrawer.
     */
    private void setupDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Emptying the drawer on close lets the next slide see zero children and build the
                // animated menu again.
                leftDrawer.removeAllViews();
                leftDrawer.invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fires once per opening: at an offset past 0.6, e.g. 0.65, with an empty drawer
                // the menu is built. Later slide events see children and skip it.
                if (slideOffset > 0.6 && leftDrawer.getChildCount() == 0)
                    viewAnimator.showMenuContent();
            }
        };
        // The default title is cleared because toolbarTitle shows the visible text instead.
        setTitle("");
        drawerLayout.addDrawerListener(drawerToggle);
        toolbarTitle.setText(getString(R.string.app_name));
    }

    @Override
    public void addViewToContainer(View view) {
        // ViewAnimator calls this to put each menu view into the drawer, which onDrawerClosed
        // empties again.
        leftDrawer.addView(view);
    }

    @Override
    public void disableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void enableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default handling; whether the activity closes is left to
        // AdHelper.showRateDialog.
        AdHelper.showRateDialog(this, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set first, since the static checkStoragePermission reads it.
        currentActivity = this;

        AdHelper.loadInterstitial(this);
        // This fragment is also handed to ViewAnimator below as its starting ScreenShotable.
        HomeFragment fragment = HomeFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        leftDrawer = (LinearLayout) findViewById(R.id.left_drawer);
        // A tap on the drawer's own area closes it.
        leftDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
        setupDrawer();
        addMenuItems();
        // Created last because it needs the filled menuItems, and its callbacks use leftDrawer and
        // the toolbar set up above.
        viewAnimator = new ViewAnimator<>(this, menuItems, fragment, drawerLayout, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Letting the toggle handle the item first makes the home icon open and close the drawer.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                AdHelper.showInterstitialAd(this, true);
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the indicator matches whether the drawer came back open or
        // closed.
        drawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 0: {

                // An empty result array, as when the request is interrupted, counts as refused.
                int message = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ?
                        R.string.received_permission : R.string.no_permission;
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {
        switch (slideMenuItem.getName()) {

            case "close":
                return screenShotable;

            case "share":

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text carries a link built from this app's package name.
                String shareBody  = "Hey my friend(s) check out this amazing application \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                Intent chooserIntent  = Intent.createChooser(sendIntent, "Share via");
                startActivity(chooserIntent);
                return screenShotable;

            case "rate":
                AdHelper.showRateDialog(this, false);
                return screenShotable;

            case "settings":
                AdHelper.showInterstitialAd(this, true);
                startActivity(new Intent(this, SettingsActivity.class));
                return screenShotable;

            default:
                return revealFragment(slideMenuItem, screenShotable, position);
        }
    }
}
