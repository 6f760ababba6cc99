/*
 * Paints a downscaled copy of another view, box-blurred in Java pixel by pixel under an overlay
 * colour, where the library blurs through RenderScript.
 */
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the blurring view library: draws the blurred view scaled down by the downsample
 * factor, box-blurred over the radius, under the overlay colour.
 */
public class BlurringView extends View {
    private int blurRadius = 1;
    private int downsampleFactor = 1;
    private int overlayColor;
    private View blurredView;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Attributes reach only the View constructor, so blur settings written in layout XML are
     * ignored, unlike the library, which reads them.
     */
    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setDownsampleFactor(int downsampleFactor) {
        this.downsampleFactor = downsampleFactor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null) {
            return;
        }
        int width = blurredView.getWidth() / downsampleFactor;
        int height = blurredView.getHeight() / downsampleFactor;
        if (width > 0 && height > 0) {
            Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
            blurredView.draw(smallCanvas);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            small.setPixels(blur(pixels, width, height), 0, width, 0, 0, width, height);
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        canvas.drawColor(overlayColor);
    }

    /**
     * Box blur: each pixel becomes the mean of the pixels within blurRadius, clamped at the edges.
     */
    private int[] blur(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] sums = new int[4];
                int count = 0;
                for (int dy = -blurRadius; dy <= blurRadius; dy++) {
                    for (int dx = -blurRadius; dx <= blurRadius; dx++) {
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int color = pixels[py * width + px];
                        for (int channel = 0; channel < 4; channel++) {
                            sums[channel] += (color >>> (channel * 8)) & 0xff;
                        }
                        count++;
                    }
                }
                for (int channel = 0; channel < 4; channel++) {
                    out[y * width + x] |= (sums[channel] / count) << (channel * 8);
                }
            }
        }
        return out;
    }
}
