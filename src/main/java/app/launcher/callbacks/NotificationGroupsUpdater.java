/*
 * Swaps freshly loaded notification lists into the adapter of the worker's NotificationCenterView,
 * then asks it to redraw every row.
 */
package app.launcher.callbacks;

import com.model.creative.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;

/** Runs on the centre's thread: hands the loaded lists to its adapter and redraws it. */
public final class NotificationGroupsUpdater implements Runnable {
    public final NotificationWorker worker;
    public final ArrayList recent;
    public final ArrayList groups;

    public NotificationGroupsUpdater(NotificationWorker worker, ArrayList recent, ArrayList groups) {
        this.worker = worker;
        this.recent = recent;
        this.groups = groups;
    }

    @Override
    public void run() {
        NotificationAdapter adapter = ((NotificationCenterView) worker.target).adapter;
        // The recent list is assigned by reference, so any later change to it shows in the
        // adapter.
        adapter.notifications = recent;
        // Groups are cleared and refilled in place, so the adapter keeps its own list object.
        adapter.groups.clear();
        adapter.groups.addAll(groups);
        adapter.notifyDataSetChanged();
    }
}
