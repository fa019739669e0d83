package com.material.widget;

import app.clockwidget.ClockIos4x4Widget;

import com.model.creative.draggablegridviewpager.TickRunnable;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;

/** kind 18: sets the hour and minute hands of the four clocks of a ClockIos4x4Widget. */
public final class g_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ClockWidgetIos4x4Binding b = ((ClockIos4x4Widget) target).binding;
        TickRunnable.setHands(b.clockHour1, b.clockMinute1, null);
        TickRunnable.setHands(b.clockHour2, b.clockMinute2, null);
        TickRunnable.setHands(b.clockHour3, b.clockMinute3, null);
        TickRunnable.setHands(b.clockHour4, b.clockMinute4, null);
    }
}
