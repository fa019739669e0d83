/*
 * Draws an analog clock's hour and minute hands, plus a second hand when showSecond is set. The
 * hands are centred in the view, with a radius of half its shorter side. Attaching posts tickLoop
 * at once and secondStart after 2 s; detaching removes both and clears showSecond. getClockIntent
 * targets the system alarms screen.
 */
package com.model.creative.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Calendar;

import app.tasks.CallbackRunnable;
import app.tasks2.UiTask;

/** Analog clock; redrawn every second, the second hand shown once the clock is on screen. */
public class ClockView extends View {
    public Runnable secondTask, tick;
    public Handler handler;
    public int screenWidth, screenHeight;
    public boolean showSecond;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final UiTask tickLoop = new UiTask(this, 17);
    final CallbackRunnable secondStart = new CallbackRunnable(this, 17);

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        handler = new Handler(Looper.getMainLooper());
        // tick only invalidates. secondTask first turns on the second hand, then invalidates.
        tick = this::invalidate;
        secondTask = () -> {
            showSecond = true;
            invalidate();
        };
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static Intent getClockIntent(Context context) {
        // The NEW_TASK flag lets a non-Activity context, such as a widget's, start this intent.
        return new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tickLoop);
        postDelayed(secondStart, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tickLoop);
        removeCallbacks(secondStart);
        // Clearing showSecond here hides the second hand until it is set again after the next
        // attach.
        showSecond = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In a 200×100 view the centre is (100, 50) and r = 50, so the clock fits the shorter
        // side.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        // Calendar.HOUR runs 0–11, and the minutes move the hour hand between hours. At 3:30 the
        // angle is (3 + 30/60) × 30 = 105°.
        hand(canvas, cx, cy, r * 0.5f, (now.get(Calendar.HOUR) + minute / 60f) * 30, 8);
        // The minute hand turns 6° per minute, so minute 15 gives 90°.
        hand(canvas, cx, cy, r * 0.75f, minute * 6, 5);
        if (showSecond) hand(canvas, cx, cy, r * 0.9f, now.get(Calendar.SECOND) * 6, 2);
    }

    void hand(Canvas canvas, float cx, float cy, float length, float degrees, float width) {
        double a = Math.toRadians(degrees);
        paint.setStrokeWidth(width);
        // An angle of 0° points up. At 90° the end point is (cx + length, cy), which is the 3
        // o'clock direction, because screen y grows downward.
        canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(a)), cy - (float) (length * Math.cos(a)), paint);
    }
}
