/*
 * Draws one text row per entry of eventItems, rebuilt on the UI thread by showEvents. Two sources
 * trigger a rebuild: an AutoRefresher whose task runs ActionRunnable kind 11 and then posts
 * showEvents, and a content observer on the calendar events URI that calls CallbackRouter before
 * posting. Both are registered in onAttachedToWindow and removed in onDetachedFromWindow.
 * showEvents holds the eventItems lock while reading, so writers that lock the same list cannot
 * change it mid-rebuild.
 */
package events;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.shape.picker.CallbackRouter;
import app.tasks.ActionRunnable;
import app.themestore.BackListener;
import refresh.AutoRefresher;

/** The next events of the week; reloaded every 30 min and whenever the calendar changes. */
public class CalendarEventsWidget extends LinearLayout {
    public final ArrayList<CalendarEventItem> eventItems = new ArrayList<>();
    final AutoRefresher refresher;
    final ContentObserver observer;

    public CalendarEventsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresher = new AutoRefresher(this, () -> {
            new ActionRunnable(this, 11).run();
            // post queues the rebuild on this view's UI thread, whatever thread runs this task.
            post(this::showEvents);
        }, 30 * 60 * 1000L);
        BackListener router = new CallbackRouter(this, 0);
        // A main-looper Handler makes onChange arrive on the UI thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                router.back("");
                post(CalendarEventsWidget.this::showEvents);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // notifyForDescendants is true, so a change to any single event URI under
        // Events.CONTENT_URI also fires onChange.
        getContext().getContentResolver().registerContentObserver(CalendarContract.Events.CONTENT_URI, true, observer);
        // Runs the task at once and schedules the periodic run; stop() in onDetachedFromWindow
        // cancels the pending one.
        refresher.load();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undo both registrations before super. Otherwise the resolver keeps the observer, and
        // through it this view, alive.
        getContext().getContentResolver().unregisterContentObserver(observer);
        refresher.stop();
        super.onDetachedFromWindow();
    }

    public void showEvents() {
        // Rows are rebuilt from scratch each time, so an empty eventItems leaves the widget blank.
        removeAllViews();
        synchronized (eventItems) {
            for (CalendarEventItem item : eventItems) {
                TextView text = new TextView(getContext());
                // Example: title "Standup" with range "9:00-9:15" shows "Standup  9:00-9:15" with
                // two spaces; a null range shows the title alone.
                text.setText(item.timeRange == null ? item.title : item.title + "  " + item.timeRange);
                // The colour is parsed as a decimal int and ORed with 0xFF000000 to force full
                // opacity, e.g. "16711680" (0xFF0000) becomes 0xFFFF0000. A non-numeric string
                // throws NumberFormatException.
                if (item.color != null) text.setTextColor(0xFF000000 | Integer.parseInt(item.color));
                addView(text);
            }
        }
    }
}
