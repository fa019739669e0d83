package com.launcher.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.listeners.ClickDispatcher3;

/** Download/apply button of a theme: state 0 idle, 1 downloading (shows progress), 2 downloaded. */
public class DownLoadButton extends View {
    public int state;
    public int progress;
    public Object downloadCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownLoadButton(Context context) {
        this(context, null);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(new ClickDispatcher3(this, 27));
    }

    public int getDownloadState() {
        return state;
    }

    public void setDownloadState(int downloadState) {
        state = downloadState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0xFF2196F3);
        canvas.drawRect(0, 0, state == 1 ? w * progress / 100f : w, h, paint);
        paint.setColor(state == 1 ? Color.BLACK : Color.WHITE);
        String text = state == 0 ? "Download" : state == 1 ? progress + "%" : "Apply";
        canvas.drawText(text, w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
