/*
 * Builds one row per menu item, icon then name, with no animation; a tap passes the item to the
 * listener's onSwitch and keeps the screen it returns for the next tap.
 */
package yalantis.com.sidemenu.util;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * Stand-in for the side-menu library's animator: it builds one view per menu item (icon and name)
 * and hands the taps to the listener, without the library's animations.
 */
public class ViewAnimator<T extends Resourceble> {
    private final AppCompatActivity activity;
    private final List<T> items;
    private ScreenShotable screenShotable;
    private final ViewAnimatorListener listener;

    public ViewAnimator(AppCompatActivity activity, List<T> items, ScreenShotable screenShotable,
                        DrawerLayout drawerLayout, ViewAnimatorListener listener) {
        this.activity = activity;
        this.items = items;
        this.screenShotable = screenShotable;
        this.listener = listener;
    }

    public void showMenuContent() {
        screenShotable.takeScreenShot();
        for (T item : items) {
            LinearLayout view = new LinearLayout(activity);
            view.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(item.getImageRes());
            TextView name = new TextView(activity);
            name.setText(item.getName());
            view.addView(icon);
            view.addView(name);
            view.setOnClickListener(v -> {
                screenShotable = listener.onSwitch(item, screenShotable, (int) v.getY());
                listener.enableHomeButton();
            });
            listener.addViewToContainer(view);
        }
    }

    public interface ViewAnimatorListener {
        ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }
}
