/*
 * Bundles a notification list with a tag and a mutable timestamp; SwipeCallback treats the list
 * entries as StatusBarNotification objects.
 */
package app.launcher.callbacks;

import java.util.ArrayList;

public final class NotificationGroup {
    public final ArrayList notifications;
    public final String tag;
    public long timestamp;

    public NotificationGroup(ArrayList arraylist, String tag, long time) {
        notifications = arraylist;
        this.tag = tag;
        timestamp = time;
    }
}
