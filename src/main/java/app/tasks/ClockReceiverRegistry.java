/*
 * Shares one runtime receiver for the tick, time, time zone and date broadcasts among all
 * TimeChangeListeners. The first registration registers it on the application context, and
 * removing the last listener unregisters it. onReceive forwards each broadcast to every listener
 * on the thread that delivers it.
 */
package app.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import tasks.TimeChangeListener;

/** One runtime receiver for the time broadcasts (TIME_TICK cannot be declared in the manifest). */
public final class ClockReceiverRegistry extends BroadcastReceiver {
    /**
     * Kept in registration order without duplicates.
     */
    static final ArrayList<TimeChangeListener> listeners = new ArrayList<>();
    static ClockReceiverRegistry receiver;
    static Context appContext;

    /**
     * A listener already present is not added twice. The application context is kept so the
     * receiver is not tied to one activity.
     */
    public static void register(Context context, TimeChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        if (receiver == null) {
            appContext = context.getApplicationContext();
            receiver = new ClockReceiverRegistry();
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            ContextCompat.registerReceiver(appContext, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
        }
    }

    /**
     * The receiver is dropped only when no listener is left. Removing an unknown listener changes
     * nothing unless the list is already empty.
     */
    public static void unregister(TimeChangeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Loops over a copy, so a listener may register or unregister during dispatch without a
        // ConcurrentModificationException.
        for (TimeChangeListener l : new ArrayList<>(listeners)) {
            // Date changes run ActionRunnable kind 0. Time and time zone changes fall through to
            // CallbackRunnable kind 0.
            if (Intent.ACTION_TIME_TICK.equals(action)) l.onTimeTick();
            else if (Intent.ACTION_DATE_CHANGED.equals(action)) new ActionRunnable(l, 0).run();
            else new CallbackRunnable(l, 0).run();
        }
    }
}
