/*
 * Runs one of three background jobs on its own thread, chosen by types, with target cast to
 * whatever that job needs. Type 0 cancels every grouped notification through the listener service,
 * and type 1 waits briefly for that service before handing off further work. Any other value sends
 * a feedback request over and over until the feedback service's running flag turns false. The
 * thread is created without a Runnable, so the super.run() calls do nothing.
 */
package app.launcher.callbacks;

import android.os.Build;
import android.service.notification.StatusBarNotification;

import app.executor.BackgroundExecutor;
import app.listeners.ClickDispatcher3;
import refresh.RefreshRunnable;
import app.tasks.CallbackRunnable;
import analytics.ApiRequestBuilder;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public final class NotificationWorker extends Thread {
    public final int types;
    public final Object target;

    public NotificationWorker(Object target, int types) {
        super();
        this.types = types;
        this.target = target;
    }

    public final void run() {
        switch (this.types) {
            case 0:
                // Cancels every grouped notification, then clears the groups and refreshes on the UI thread
                ClickDispatcher3 clickDispatcher3 = (ClickDispatcher3) this.target;
                super.run();
                try {
                    // The ClickDispatcher3's target is cast back to the ClearViewHolder, which
                    // leads to the adapter and its groups.
                    Iterator it = ((ClearViewHolder) clickDispatcher3.target).adapter.groups.iterator();
                    while (it.hasNext()) {
                        Iterator it2 = ((ArrayList) ((NotificationGroup) it.next()).notifications).iterator();
                        while (it2.hasNext()) {
                            StatusBarNotification statusBarNotification = (StatusBarNotification) it2.next();
                            // API 21 and later cancel by key, and API 19 and 20 by package, tag
                            // and id. On older releases, or without a connected service, nothing
                            // is cancelled, yet the groups are still cleared below.
                            if (Build.VERSION.SDK_INT >= 19 && ShowBadgeListenerService.myService != null) {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getKey());
                                } else {
                                    ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    // An exception stops the loop early and leaves later notifications
                    // uncancelled, but the clear and the refresh still happen.
                    e2.printStackTrace();
                }
                ((ClearViewHolder) clickDispatcher3.target).adapter.groups.clear();
                ((ClearViewHolder) clickDispatcher3.target).adapter.handler.post(new RefreshRunnable(this, 5));
                return;
            case 1:
                // Gives the notification listener service time to connect before continuing
                super.run();
                // The wait happens at most once. If the service is still missing after 5 seconds,
                // the job ends without starting anything.
                if (ShowBadgeListenerService.myService == null) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception unused) {
                    }
                }
                if (ShowBadgeListenerService.myService != null) {
                    // The follow-up work runs on BackgroundExecutor rather than on this thread.
                    BackgroundExecutor.execute(new CallbackRunnable(this, 12));
                    return;
                }
                return;
            default:
                // Repeatedly sends the feedback request while the service is running
                GetFeedBackService getFeedBackService = (GetFeedBackService) this.target;
                // running is checked only between rounds, so stopping takes effect after the
                // current request and sleep finish.
                while (getFeedBackService.running) {
                    try {
                        // Preferences are reread every round, so a time saved in the meantime is
                        // sent in the next round, and a missing time is sent as 0.
                        getFeedBackService.preferences = getFeedBackService.getSharedPreferences("cache", 0);
                        try {
                            getFeedBackService.requestJson.put("uid", ApiRequestBuilder.getUid(getFeedBackService.getApplicationContext()));
                            getFeedBackService.requestJson.put("product_name", MainActivity.productName);
                            getFeedBackService.requestJson.put("time", getFeedBackService.preferences.getLong("time", 0));
                        } catch (JSONException e7) {
                            // A JSON error is only logged, and the request is still sent with
                            // whatever fields were set.
                            e7.printStackTrace();
                        }
                        getFeedBackService.sendRequest(2, getFeedBackService.requestJson.toString());
                        Thread.sleep(getFeedBackService.interval);
                    } catch (InterruptedException e10) {
                        // An interrupt cuts the sleep short but does not end the loop; only
                        // running ends it.
                        e10.printStackTrace();
                    }
                }
                return;
        }
    }
}
