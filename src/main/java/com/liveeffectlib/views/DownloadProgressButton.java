package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Button;

/** A button that fills from the left with the download percent and shows it as its text. */
public class DownloadProgressButton extends Button {
    private final Paint paint = new Paint();
    public int progress;

    public DownloadProgressButton(Context context) {
        super(context);
        paint.setColor(0x6633B5E5);
    }

    public void setProgress(int percent) {
        progress = percent;
        setText(percent + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        super.onDraw(canvas);
    }
}
