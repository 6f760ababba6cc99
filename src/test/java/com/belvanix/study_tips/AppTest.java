package com.belvanix.study_tips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Runs the main looper until the condition holds, giving the background work (Glide's loads,
     * AsyncTasks) up to two seconds.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds with a 20 ms sleep each give about two seconds. On time-out it returns
        // quietly, so callers assert the condition afterwards.
        for (int round = 0; round < 100 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets background threads progress between idles of the main looper.
            Thread.sleep(20);
        }
    }

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Lets a second pass, drawing the window once per frame, since the drawer's slide advances
     * only while it is drawn.
     */
    static void settle(Activity activity) {
        // Ten frames of 100 ms each give the slide about one second.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw(activity.getWindow().getDecorView());
        }
    }

    /**
     * Opens the drawer from the toolbar's toggle and returns the side menu.
     */
    static LinearLayout openMenu(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; the drawer toggle is among them.
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            if (toolbar.getChildAt(index) instanceof ImageButton) {
                toolbar.getChildAt(index).performClick();
            }
        }
        settle(activity);
        return activity.findViewById(R.id.left_drawer);
    }

    /**
     * Opens the drawer and taps the side-menu item with that name.
     */
    static void chooseMenuItem(MainActivity activity, String name) {
        LinearLayout leftDrawer = openMenu(activity);
        for (int index = 0; index < leftDrawer.getChildCount(); index++) {
            View item = leftDrawer.getChildAt(index);
            // Child 1 of each menu item is its label. The name must match exactly, e.g.
            // "articles".
            if (((TextView) ((LinearLayout) item).getChildAt(1)).getText().equals(name)) {
                item.performClick();
                settle(activity);
                return;
            }
        }
        // Fails at once so a test never goes on with the wrong screen.
        throw new AssertionError("no menu item " + name);
    }

    /**
     * What the view draws.
     */
    static Bitmap draw(View view) {
        // Needs a laid-out view: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The colour at the centre of what the view draws.
     */
    static int centreColour(View view) {
        // Integer halves: a 101 × 51 view is sampled at (50, 25).
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * The colour at the centre of the bundled image.
     */
    static int assetColour(String image) throws IOException {
        // The stream closes even if decoding throws.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("image/" + image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }
}
