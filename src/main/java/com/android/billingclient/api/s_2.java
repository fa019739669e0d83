/*
 * Pairs a target object with an integer kind and reacts to two events. A purchases response is
 * acted on only for kind 13. A tapped status bar notification is handled by j whatever the kind.
 * The params constructor stores the params as b with kind -1, so onPurchasesResponse ignores it.
 */
package com.android.billingclient.api;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import app.tasks2.UiTask;
import billing.BillingQueryParams;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import purchases.BillingClientWrapper;
import purchases.PurchasesListener;

import java.util.List;

/** Holder b of a (target, kind) pair: the notification center's host, a sidebar, or billing query params. */
public final class s_2 implements PurchasesListener {
    public final Object b;
    public final int kind;

    public s_2(Object target, int kind) {
        this.b = target;
        this.kind = kind;
    }

    public s_2(BillingQueryParams params) {
        this(params, -1);
    }

    /** Kind 13: in-app purchases restored by UiTask 10 (target is that UiTask). */
    @Override
    public void onPurchasesResponse(int responseCode, List<String> purchases) {
        // Only a successful response (code 0) with at least one purchase saves prime status. The
        // casts require b to be a UiTask whose target is a BillingClientWrapper.
        if (kind == 13 && responseCode == 0 && !purchases.isEmpty()) {
            BillingClientWrapper.savePrime(((BillingClientWrapper) ((UiTask) b).target).context);
        }
    }

    public void j(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        try {
            // A failed send is printed, and the notification is still cancelled and the center
            // dismissed.
            if (notification.contentIntent != null) notification.contentIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only auto-cancel notifications are removed, and only while a listener service instance
        // exists.
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0 && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.cancelNotification(sbn.getKey());
        }
        ((NotificationCenterView) b).dismiss(true);
    }
}
