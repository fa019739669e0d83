/*
 * Lets the user swipe notification rows left or right to dismiss them. A swipe removes the entries
 * from the NotificationAdapter's lists and cancels them through the badge listener service. The
 * adapter lists single notifications first, then the groups, with the children of at most one
 * expanded group inserted after that group's row; onSwiped maps the swiped position back to a list
 * index from that layout. Long-press dragging is disabled and onMove refuses every move. After a
 * successful removal the whole adapter is refreshed.
 */
package app.launcher.callbacks;

import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;
import java.util.Iterator;

public final class SwipeCallback extends ItemTouchHelper.Callback {

    public final NotificationAdapter adapter;

    public SwipeCallback(NotificationAdapter notificationAdapter) {
        super();
        adapter = notificationAdapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerview, RecyclerView.ViewHolder viewholder) {
        boolean swipeable = false;
        // View types 0, 3 and 4 cannot be swiped. Others can be swiped START or END.
        if (viewholder.getItemViewType() != 0 && viewholder.getItemViewType() != 3 && viewholder.getItemViewType() != 4) {
            swipeable = true;
        }
        // Drag directions are 0, so swipeable rows can only be swiped, never dragged.
        return makeMovementFlags(0, ((swipeable) ? ItemTouchHelper.START | ItemTouchHelper.END: 0));
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerview, RecyclerView.ViewHolder viewholder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewholder, int direction) {
        if(adapter == null) return;
        NotificationAdapter notificationadapter = adapter;
        ArrayList notifications = notificationadapter.notifications;
        Exception ex;
        try {
            // Row layout, with n = notifications.size() and e = expandedIndex: 0 is a header, 1..n
            // are single notifications, n+1 is a header, and groups start at n+2. The group at
            // index e sits at n+2+e and, when e != -1, is followed by its children; that expanded
            // group row itself is never removed. A position of -1, returned for a row no longer
            // bound, gives a negative remove index that throws into the catch below.
            int pos = viewholder.getAdapterPosition();
            // header rows cannot be removed
            boolean removeItem = pos != 0 && pos != notifications.size() + 1 && (notificationadapter.expandedIndex == -1 ||
                    pos != notificationadapter.expandedIndex + notifications.size() + 2);

            StatusBarNotification statusbarnotification;
            StatusBarNotification statusbarnotification1;
            // A false value still falls through to notifyDataSetChanged, which rebinds rows from
            // the unchanged lists.
            if (removeItem) {
                // Positions above n are group or child rows; positions 1..n index the
                // notifications directly as pos - 1.
                if (pos > notifications.size()) {
                    // The size check guards a stale expandedIndex; when it is out of range, the
                    // groups are indexed as if none were expanded.
                    if (notificationadapter.expandedIndex != -1 && notificationadapter.groups.size() > notificationadapter.expandedIndex) {
                        // Example: n = 2, e = 1 and an expanded group with 2 children give header
                        // 0, notifications 1-2, header 3, group 0 at 4, the expanded group at 5,
                        // children at 6-7 and group 2 at 8; expandedStart = 5 and expandedEnd = 7.
                        int expandedStart = notifications.size() + 2 + notificationadapter.expandedIndex;
                        int expandedEnd = expandedStart + ((NotificationGroup) notificationadapter.groups.get(notificationadapter.expandedIndex)).notifications.size();
                        // Groups before the expanded one sit at n+2+g, so position 4 in the
                        // example removes group 0. expandedIndex then drops by one so it still
                        // names the same expanded group.
                        if (pos < expandedStart) {
                            NotificationGroup notificationgroup = (NotificationGroup) notificationadapter.groups
                                    .remove(pos - 1 - notifications.size() - 1);
                            notificationadapter.expandedIndex--;
                            // Entries leave the list first; cancellation reaches the system only
                            // when the service instance exists and the API level is at least 19,
                            // otherwise the dismissal stays local.
                            if (Build.VERSION.SDK_INT >= 19 && ShowBadgeListenerService.myService != null) {
                                Iterator iterator1 = notificationgroup.notifications.iterator();
                                while (iterator1.hasNext()) {
                                    statusbarnotification1 = (StatusBarNotification) iterator1.next();
                                    // From API 21 a notification is cancelled by its key; on API
                                    // 19 and 20 it is cancelled by package, tag and id.
                                    if (Build.VERSION.SDK_INT >= 21)
                                        ShowBadgeListenerService.myService
                                                .cancelNotification(statusbarnotification1.getKey());
                                    else {
                                        ShowBadgeListenerService.myService
                                                .cancelNotification(statusbarnotification1.getPackageName(),
                                                        statusbarnotification1.getTag(),
                                                        statusbarnotification1.getId());
                                    }
                                }
                            }
                        } else if (pos >= expandedStart && pos <= expandedEnd) {
                            // Position expandedStart is excluded above, so children run from
                            // expandedStart + 1 to expandedEnd. Position 6 in the example gives
                            // child index 6 - 1 - 2 - 1 - 1 - 1 = 0, and position 7 gives the last
                            // child, 1.
                            StatusBarNotification child = (StatusBarNotification) ((NotificationGroup) notificationadapter.groups
                                    .get(notificationadapter.expandedIndex)).notifications
                                    .remove(pos - 1 - notifications.size() - 1 - notificationadapter.expandedIndex - 1);
                            // Removing the last child drops the now empty group and collapses the
                            // expansion, so no row is left pointing at an empty group.
                            if (((NotificationGroup) notificationadapter.groups.get(notificationadapter.expandedIndex)).notifications.isEmpty()) {
                                notificationadapter.groups.remove(notificationadapter.expandedIndex);
                                notificationadapter.expandedIndex = -1;
                            }
                            if (Build.VERSION.SDK_INT >= 19 && ShowBadgeListenerService.myService != null) {
                                if (Build.VERSION.SDK_INT >= 21)
                                    ShowBadgeListenerService.myService.cancelNotification(child.getKey());
                                else {
                                    ShowBadgeListenerService.myService.cancelNotification(child.getPackageName(),
                                            child.getTag(),
                                            child.getId());
                                }
                            }
                        } else {
                            // Groups after the expanded one are shifted down by its child count;
                            // position 8 in the example gives 8 - 1 - 2 - 1 - 2 = 2.
                            NotificationGroup notificationgroup1 = (NotificationGroup) notificationadapter.groups.remove((pos - 1	- notifications.size() - 1
                                            - ((NotificationGroup) notificationadapter.groups.get(notificationadapter.expandedIndex)).notifications.size()));
                            if (Build.VERSION.SDK_INT >= 19 && ShowBadgeListenerService.myService != null) {
                                Iterator iterator3 = notificationgroup1.notifications.iterator();
                                while (iterator3.hasNext()) {
                                    StatusBarNotification statusbarnotification3 = (StatusBarNotification) iterator3.next();
                                    if (Build.VERSION.SDK_INT >= 21)
                                        ShowBadgeListenerService.myService
                                                .cancelNotification(statusbarnotification3.getKey());
                                    else {
                                        ShowBadgeListenerService.myService
                                                .cancelNotification(statusbarnotification3.getPackageName(),
                                                        statusbarnotification3.getTag(),
                                                        statusbarnotification3.getId());
                                    }
                                }
                            }
                        }
                    } else {
                        // Without an expanded group, group g sits at n+2+g.
                        NotificationGroup notificationgroup2 = (NotificationGroup) notificationadapter.groups
                                .remove(pos - 1 - notifications.size() - 1);
                        if (Build.VERSION.SDK_INT >= 19 && ShowBadgeListenerService.myService != null) {
                            Iterator iterator4 = notificationgroup2.notifications.iterator();
                            while (iterator4.hasNext()) {
                                statusbarnotification1 = (StatusBarNotification) iterator4.next();
                                if (Build.VERSION.SDK_INT >= 21)
                                    ShowBadgeListenerService.myService
                                            .cancelNotification(statusbarnotification1.getKey());
                                else {
                                    ShowBadgeListenerService.myService
                                            .cancelNotification(statusbarnotification1.getPackageName(),
                                                    statusbarnotification1.getTag(),
                                                    statusbarnotification1.getId());
                                }
                            }
                        }
                    }
                } else {
                    statusbarnotification = (StatusBarNotification) notifications.remove(pos - 1);
                    if (Build.VERSION.SDK_INT >= 19 && ShowBadgeListenerService.myService != null) {
                        if (Build.VERSION.SDK_INT >= 21)
                            ShowBadgeListenerService.myService.cancelNotification(statusbarnotification.getKey());
                        else {
                            ShowBadgeListenerService.myService.cancelNotification(statusbarnotification.getPackageName(),
                                    statusbarnotification.getTag(),
                                    statusbarnotification.getId());
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure while removing is printed and ends the method without refreshing the
            // adapter.
            ex = exception;
            ex.printStackTrace();
            return;
        }

        try {
            // Every row is refreshed because a removal can shift all later positions and the
            // expanded range.
            adapter.notifyDataSetChanged();
        } catch (Exception exception1) {
            ex = exception1;
            ex.printStackTrace();
        }
    }
}
