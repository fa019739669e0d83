/*
 * Runnable that casts its target to ClockIos4x2Widget, takes its view binding and, for each of the
 * four clocks, passes that clock's hour and minute views to TickRunnable.setHands with a null
 * third argument.
 */
package updaters;

import app.clockwidget.ClockIos4x2Widget;

import com.model.creative.draggablegridviewpager.TickRunnable;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2Binding;

/** kind 1: sets the hour and minute hands of the four clocks of a ClockIos4x2Widget. */
public final class ClockTickTask implements Runnable {
    public final Object target;
    public final int kind;

    public ClockTickTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target must be a ClockIos4x2Widget; the constructor does not check this, and any
        // other object throws ClassCastException here.
        ClockWidgetIos4x2Binding b = ((ClockIos4x2Widget) target).binding;
        TickRunnable.setHands(b.clockHour1, b.clockMinute1, null);
        TickRunnable.setHands(b.clockHour2, b.clockMinute2, null);
        TickRunnable.setHands(b.clockHour3, b.clockMinute3, null);
        TickRunnable.setHands(b.clockHour4, b.clockMinute4, null);
    }
}
