package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

/**
 * Stand-in for the side-menu library's screen: it renders itself into a bitmap on request.
 */
public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
