/*
 * Click listener for rows of the notification centre. For kind 5 it launches the app that owns the
 * active media session. Every other kind removes the expanded notification group from the adapter,
 * cancels that group's notifications through the listener service and redraws the list.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.service.notification.StatusBarNotification;
import android.view.View;

import app.launcher.callbacks.AppLabelViewHolder;
import app.launcher.callbacks.MediaViewHolder;
import app.launcher.callbacks.NotificationAdapter;
import app.launcher.callbacks.NotificationGroup;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/** kind 5: open the app that is playing. kind 6: clear the expanded notification group. */
public final class HolderClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public HolderClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 5) {
            MediaController controller = ShowBadgeListenerService.getMediaController();
            // With no active media session the click does nothing.
            if (controller == null) return;
            Context context = ((MediaViewHolder) target).adapter.context;
            // The launch intent is null for a package with no launcher activity. NEW_TASK lets a
            // context that is not an Activity start it.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(controller.getPackageName());
            if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // Reaching here needs an AppLabelViewHolder target.
        NotificationAdapter adapter = ((AppLabelViewHolder) target).adapter;
        // expandedIndex must be a valid index here; -1 or an out-of-range value makes remove
        // throw.
        NotificationGroup group = (NotificationGroup) adapter.groups.remove(adapter.expandedIndex);
        // Without the service the group still leaves the list, but its notifications stay posted.
        if (ShowBadgeListenerService.myService != null) {
            for (Object sbn : group.notifications) {
                ShowBadgeListenerService.myService.cancelNotification(((StatusBarNotification) sbn).getKey());
            }
        }
        // -1 marks that no group is expanded now that the expanded one is gone.
        adapter.expandedIndex = -1;
        adapter.notifyDataSetChanged();
    }
}
