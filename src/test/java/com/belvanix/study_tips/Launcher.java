package com.belvanix.study_tips;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The app's start under Robolectric: launches MainActivity, lets its looper settle and saves a
 * screenshot of the window to target/. It asserts nothing, and its name keeps it out of the test
 * run.
 */
public class Launcher extends AppTest {

    @Test
    public void launch() throws Exception {
        MainActivity activity = start();
        // A condition that never holds runs the full two seconds, so background loads finish
        // before the screenshot.
        idleUntil(() -> false);
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        // Relative to the working directory. If target/ is missing, the output stream throws.
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
