package com.android.billingclient.api;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.NotificationCenterView;

/** Holder b of a (target, kind) pair: the notification center's host, a sidebar, or billing query params. */
public final class s_2 {
    public final Object b;
    public final int kind;

    public s_2(Object target, int kind) {
        this.b = target;
        this.kind = kind;
    }

    public void j(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        try {
            if (notification.contentIntent != null) notification.contentIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0 && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.cancelNotification(sbn.getKey());
        }
        ((NotificationCenterView) b).dismiss(true);
    }
}
