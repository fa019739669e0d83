/*
 * One Runnable type whose kind picks the job. Kind 18 commits a SharedPreferences.Editor once. Any
 * other kind treats target as a clock widget view, sets the hands of its four clocks to the
 * current time and reposts itself every second. Every kind other than 13 and 18 is handled as the
 * 4x4 widget.
 */
package com.model.creative.draggablegridviewpager;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import app.clockwidget.ClockIos4x2Widget;
import app.clockwidget.ClockIos4x4Widget;

import com.model.creative.launcher.databinding.ClockWidgetIos4x2Binding;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;

import java.util.Calendar;

/** kind 13/14: second hand task of ClockIos4x2Widget/ClockIos4x4Widget. kind 18: commits an Editor. */
public final class TickRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TickRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Rotates the hands to the current time; second may be null. */
    public static void setHands(ImageView hour, ImageView minute, ImageView second) {
        Calendar c = Calendar.getInstance();
        int m = c.get(Calendar.MINUTE), s = c.get(Calendar.SECOND);
        // HOUR runs 0 to 11: 30 degrees per hour plus half a degree per minute, so 3:30 gives 90 +
        // 15 = 105.
        hour.setRotation(c.get(Calendar.HOUR) * 30 + m / 2f);
        // 6 degrees per minute plus 0.1 per second, so 10 minutes 30 seconds gives 63.
        minute.setRotation(m * 6 + s / 10f);
        // 6 degrees per whole second, with no sub-second motion.
        if (second != null) second.setRotation(s * 6);
    }

    @Override
    public void run() {
        // The commit result and any exception are dropped, and nothing is reposted for this kind.
        if (kind == 18) {
            try {
                ((SharedPreferences.Editor) target).commit();
            } catch (Exception e) {
            }
            return;
        }
        View widget = (View) target;
        // Removing this first keeps a single tick pending even if run is also called directly or
        // posted twice.
        widget.removeCallbacks(this);
        if (kind == 13) {
            ClockWidgetIos4x2Binding b = ((ClockIos4x2Widget) target).binding;
            setHands(b.clockHour1, b.clockMinute1, b.clockSecond1);
            setHands(b.clockHour2, b.clockMinute2, b.clockSecond2);
            setHands(b.clockHour3, b.clockMinute3, b.clockSecond3);
            setHands(b.clockHour4, b.clockMinute4, b.clockSecond4);
        } else {
            ClockWidgetIos4x4Binding b = ((ClockIos4x4Widget) target).binding;
            setHands(b.clockHour1, b.clockMinute1, b.clockSecond1);
            setHands(b.clockHour2, b.clockMinute2, b.clockSecond2);
            setHands(b.clockHour3, b.clockMinute3, b.clockSecond3);
            setHands(b.clockHour4, b.clockMinute4, b.clockSecond4);
        }
        // The loop lives on the widget's queue, so removeCallbacks with this runnable on that
        // widget stops it.
        widget.postDelayed(this, 1000);
    }
}
