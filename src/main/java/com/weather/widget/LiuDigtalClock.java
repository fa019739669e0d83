/*
 * Shows the time as HH:mm or hh:mm, following the system 24-hour setting. While attached, it is
 * registered with ClockReceiverRegistry as a TimeChangeListener. Every tick, time change or date
 * change formats the time again; only when the text differs does it slide the new text up from one
 * view height below over SCROLL_DURATION. Touches are handled by hand, including a long-press task
 * run through LongPressChecker.
 */
package com.weather.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.tasks.CallbackRunnable;
import app.tasks.ClockReceiverRegistry;
import app.tasks2.UiTask;
import tasks.TimeChangeListener;

/** Digital clock whose digits scroll in when the minute changes; long-press is checked by LongPressChecker. */
public class LiuDigtalClock extends TextView implements TimeChangeListener {
    public static final int SCROLL_DURATION = 300;
    public boolean scrolling;
    public final LongPressChecker checker = new LongPressChecker(this);
    /**
     * Holds the pending long-press task so that ACTION_UP or ACTION_CANCEL can remove it.
     */
    UiTask longPressTask;

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(currentTime());
    }

    String currentTime() {
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Ends a slide early: it clears the flag, cancels the animation and puts the text back at
     * rest.
     */
    public static void stopScrolling(LiuDigtalClock clock) {
        clock.scrolling = false;
        clock.animate().cancel();
        clock.setTranslationY(0);
    }

    @Override
    public void onTimeTick() {
        String time = currentTime();
        // Ticks at 10:41:05 and 10:41:30 both format as "10:41", so the second tick returns here
        // without animating.
        if (time.contentEquals(getText())) return;
        setText(time);
        scrolling = true;
        // The slide starts one full view height lower, then animates up to 0.
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(SCROLL_DURATION);
        // A CallbackRunnable of kind 10 is posted for the moment the slide ends.
        postDelayed(new CallbackRunnable(this, 10), SCROLL_DURATION);
    }

    @Override
    public void onTimeChange() {
        onTimeTick();
    }

    @Override
    public void onDateChange() {
        onTimeTick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ClockReceiverRegistry.register(getContext(), this);
        // Calling onTimeTick right after registering catches any change made while the view was
        // detached.
        onTimeTick();
    }

    @Override
    protected void onDetachedFromWindow() {
        ClockReceiverRegistry.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is reset on every press, so a previous long press cannot suppress this
                // tap.
                checker.hasPerformedLongPress = false;
                // The check runs after the system long-press timeout, unless an up or cancel event
                // removes it first.
                postDelayed(longPressTask = new UiTask(checker, 3), ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressTask);
                // The tap is treated as a click only while the checker's flag is still false when
                // the finger lifts.
                if (!checker.hasPerformedLongPress) performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                break;
        }
        // Consuming every event, including ACTION_DOWN, makes sure ACTION_UP and ACTION_CANCEL
        // reach this view.
        return true;
    }
}
