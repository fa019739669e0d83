/*
 * Draws the bitmap moved left by up to a tenth of its width as the loop runs; e.g. a 1000-pixel
 * bitmap halfway through the loop shifts by 50.
 */
package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Draws the picture shifted along its loop. */
public class PicMotionRenderer {
    public final PicMotionAnimator animator = new PicMotionAnimator();

    public void draw(Canvas canvas, Bitmap bitmap, long now) {
        float shift = animator.progress(now) * bitmap.getWidth() / 10f;
        canvas.drawBitmap(bitmap, -shift, 0, null);
    }
}
