/*
 * Draws a bitmap centred in the view and shifted by an offset that the user changes by dragging.
 */
package com.model.creative.widget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class MySurfaceView extends View {
    public Bitmap photo;
    float offsetX, offsetY, lastX, lastY;

    public MySurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photo != null) {
            canvas.drawBitmap(photo, (getWidth() - photo.getWidth()) / 2f + offsetX, (getHeight() - photo.getHeight()) / 2f + offsetY, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The offset grows by the finger's movement since the previous event. For example, a down
        // at x = 100 and then a move to 130 adds 30 to offsetX.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            invalidate();
        }
        // The last position is updated on every event, including ACTION_DOWN, so the first move is
        // measured from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Claiming every event keeps the ACTION_MOVE events coming to this view.
        return true;
    }
}
