/*
 * Moves the hour and minute hands on each of the four clock faces of a ClockIos4x4Widget target,
 * one TickRunnable.setHands call per face.
 */
package app.clockwidget;

import com.model.creative.draggablegridviewpager.TickRunnable;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;

/** kind 18: sets the hour and minute hands of the four clocks of a ClockIos4x4Widget. */
public final class ClockIos4x4TickTask implements Runnable {
    public final Object target;
    /**
     * run() never checks kind.
     */
    public final int kind;

    public ClockIos4x4TickTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target must be a ClockIos4x4Widget whose binding is already set.
        ClockWidgetIos4x4Binding b = ((ClockIos4x4Widget) target).binding;
        // Each call passes null as the third argument.
        TickRunnable.setHands(b.clockHour1, b.clockMinute1, null);
        TickRunnable.setHands(b.clockHour2, b.clockMinute2, null);
        TickRunnable.setHands(b.clockHour3, b.clockMinute3, null);
        TickRunnable.setHands(b.clockHour4, b.clockMinute4, null);
    }
}
