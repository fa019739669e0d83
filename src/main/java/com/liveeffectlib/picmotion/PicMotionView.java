/*
 * While it has a bitmap, this view draws it through the renderer at the current uptime and asks
 * for another frame each time, so the loop animates continuously.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Plays the picked picture's motion loop. */
public class PicMotionView extends View {
    public final PicMotionRenderer renderer = new PicMotionRenderer();
    public Bitmap bitmap;

    public PicMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restarts the loop from its beginning. */
    public void reset() {
        // A startTime of 0 makes the animator take the next frame's time as the new start.
        renderer.animator.startTime = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        renderer.draw(canvas, bitmap, SystemClock.uptimeMillis());
        postInvalidateOnAnimation();
    }
}
