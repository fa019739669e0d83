/*
 * Bar that fills playPosition / playDuration of its width; e.g. 30 of 120 fills a quarter. Nothing
 * is drawn while playDuration is 0 or negative.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar filled to playPosition / playDuration. */
public class PlayProgressView extends View {
    public int playDuration;
    public int playPosition;
    final Paint paint = new Paint();

    public PlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The float cast keeps integer division from rounding the fraction down to 0.
        if (playDuration > 0) canvas.drawRect(0, 0, getWidth() * (float) playPosition / playDuration, getHeight(), paint);
    }
}
