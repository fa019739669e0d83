/*
 * Casts target by kind and runs one refresh. Kind 5 resets the notification adapter's expanded
 * row, refreshes the adapter and shows the cleared toast. Kind 6 refreshes the center's adapter.
 * Kind 7 runs UiTask kind 7. Any other kind ticks a clock. A target of the wrong type for its kind
 * throws ClassCastException.
 */
package refresh;

import app.clockwidget.ClockIconsWidget;
import app.launcher.callbacks.ClearViewHolder;
import app.launcher.callbacks.NotificationAdapter;
import app.launcher.callbacks.NotificationWorker;
import app.listeners.ClickDispatcher3;
import app.tasks2.UiTask;

import com.model.creative.draggablegridviewpager.TickRunnable;
import com.model.creative.launcher.R;
import com.model.creative.notificationtoolbar.CleanToastView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

/** 5: list after clear-all, and the clean toast. 6: center after re-adding. 7: UiTask 7. 13: second hand of a ClockIconsWidget. */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // Reaches the adapter through three nested targets: the worker, then its
                // ClickDispatcher3, then the ClearViewHolder.
                NotificationAdapter adapter = ((ClearViewHolder) ((ClickDispatcher3) ((NotificationWorker) target).target).target).adapter;
                adapter.expandedIndex = -1;
                adapter.notifyDataSetChanged();
                new CleanToastView(adapter.context, adapter.context.getString(R.string.notifications_cleared)).show();
                return;
            case 6:
                ((NotificationCenterView) target).adapter.notifyDataSetChanged();
                return;
            case 7:
                new UiTask(target, 7).run();
                return;
            // Every kind other than 5, 6 and 7 lands here, not only 13.
            default:
                ClockIconsWidget w = (ClockIconsWidget) target;
                // Removing this first keeps exactly one tick pending, so an extra run does not
                // start a second chain.
                w.removeCallbacks(this);
                TickRunnable.setHands(w.hourImage, w.minuteImage, w.secondImage);
                // Reposting after 1000 ms repeats the tick every second until the callback is
                // removed.
                w.postDelayed(this, 1000);
        }
    }
}
