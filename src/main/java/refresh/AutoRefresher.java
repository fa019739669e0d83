/*
 * load starts a new thread running UiTask kind 6 around task. It then reschedules next, a
 * CallbackRunnable kind 13, on the view's queue after period ms. stop only removes that pending
 * callback.
 */
package refresh;

import android.view.View;

import app.tasks.CallbackRunnable;
import app.tasks2.UiTask;

/** Runs task on a background-priority thread now and again every period while started. */
public final class AutoRefresher {
    public final View view;
    public final Runnable task;
    public final long period;
    final CallbackRunnable next = new CallbackRunnable(this, 13);

    public AutoRefresher(View view, Runnable task, long period) {
        this.view = view;
        this.task = task;
        this.period = period;
    }

    public void load() {
        new Thread(new UiTask(task, 6)).start();
        // Removing first keeps a single pending next even when load is called repeatedly.
        view.removeCallbacks(next);
        view.postDelayed(next, period);
    }

    public void stop() {
        view.removeCallbacks(next);
    }
}
