package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for the circular-reveal back-port: hands on to the platform's reveal.
 */
public class ViewAnimationUtils {
    /**
     * Platform call, so API 21 and up only, unlike the back-port.
     */
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
