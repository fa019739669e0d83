/*
 * Runs one of several UI or data actions on an untyped target, picked by the integer kind. The
 * target is cast to the type that kind expects, so a mismatched pair throws ClassCastException.
 * Kinds 0 to 10 are single calls on activities, dialogs, views, live data or a latch. Any other
 * kind queries the calendar provider for the coming week and swaps up to five events into a
 * CalendarEventsWidget's shared list.
 */
package app.tasks

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import com.google.android.material.checkbox.MaterialCheckBox
import com.ironsource.environment.thread.IronSourceThreadManager
import com.model.creative.launcher.Utilities
import com.model.creative.launcher.graphics.PreviewSurfaceRenderer
import com.weather.widget.WidgetWeatherActivity
import compat.ContentQueryCompat
import ui.PaddingHolder
import events.CalendarEventItem
import events.CalendarEventsWidget
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import tasks.TimeChangeListener

/**
 * The caller must pass a target whose runtime type matches kind. Only kind 9 tolerates nothing
 * extra, and every branch casts without a null check, so a null target throws.
 */
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as TimeChangeListener).onDateChange()
            1 -> (target as ComponentActivity).invalidateMenu()
            2 -> (target as ComponentDialog).onBackPressed()
            3 -> ActivityCompat.recreate(target as Activity)
            4 -> (target as ContentLoadingProgressBar).show()
            5 -> (target as ComputableLiveData<*>).invalidate()
            6 -> (target as MaterialCheckBox).getButtonIconDrawable()?.jumpToCurrentState()
            7 -> {
                val widgetWeatherActivity = target as WidgetWeatherActivity
                // INVISIBLE, so the loading view is hidden but keeps its layout space while the
                // views refresh.
                widgetWeatherActivity.loadingView.setVisibility(View.INVISIBLE)
                widgetWeatherActivity.refreshViews()
            }

            8 -> {
                val paddingHolder = target as PaddingHolder
                val view = paddingHolder.paddedView
                // Zeroes only the top padding and keeps the left, right and bottom values the view
                // already had.
                view.setPadding(
                    view.getPaddingLeft(),
                    0,
                    paddingHolder.paddedView.getPaddingRight(),
                    paddingHolder.paddedView.getPaddingBottom()
                )
            }

            9 -> {
                val threadManager = IronSourceThreadManager
                (target as CountDownLatch).countDown()
            }

            10 -> PreviewSurfaceRenderer.renderPreview(target as PreviewSurfaceRenderer)
            else -> {
                val calendarEventsWidget = target as CalendarEventsWidget
                try {
                    val events = ArrayList<CalendarEventItem>()
                    val currentTimeMillis = System.currentTimeMillis()
                    // The window runs from now to now plus 604800000 ms, which is 7 days. Both
                    // bounds are passed as decimal strings because SQL selection arguments are
                    // strings.
                    val selectionArgs =
                        arrayOf("" + currentTimeMillis, "" + (currentTimeMillis + 604800000))
                    val instance = Calendar.getInstance()
                    instance.setTime(Date())
                    instance.set(Calendar.HOUR_OF_DAY, 8)
                    instance.set(Calendar.MINUTE, 0)
                    instance.set(Calendar.SECOND, 0)
                    instance.set(Calendar.MILLISECOND, 0)
                    // Column order fixes the cursor indexes read below: 0 is title, 1 is color, 2
                    // is start and 3 is end.
                    val projection = arrayOf("title", "calendar_color", "dtstart", "dtend")
                    val cursor: Cursor? = if (Utilities.ATLEAST_R) {
                        val contentResolver = calendarEventsWidget.getContext().getContentResolver()
                        val bundle = Bundle()
                        // These keys carry the same string values as the platform's
                        // ContentResolver SQL selection, selection-args and sort-order
                        // query-argument constants. The Bundle therefore carries the same filter
                        // and order as the older query path.
                        bundle.putString(
                            "android:query-arg-sql-selection",
                            "dtstart >= ? and dtend <= ? "
                        )
                        bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs)
                        bundle.putString("android:query-arg-sql-sort-order", "dtstart")
                        var eventsCursor = ContentQueryCompat.query(
                            contentResolver,
                            CalendarContract.Events.CONTENT_URI.buildUpon().build(),
                            projection,
                            bundle
                        )
                        // The brand check is case-insensitive. The fallback runs only on that
                        // brand, and only when the first query gives no cursor or an empty one.
                        // The first cursor is closed before the second query replaces it.
                        val isRealme = "realme".equals(Build.BRAND, ignoreCase = true)
                        // Fall back to the ColorOS calendar provider when the default one returns nothing
                        if (isRealme && (eventsCursor == null || eventsCursor.getCount() == 0)) {
                            eventsCursor?.close()
                            eventsCursor = ContentQueryCompat.query(
                                contentResolver,
                                Uri.parse("content://com.coloros.calendar/events").buildUpon()
                                    .build(),
                                projection,
                                bundle
                            )
                        }
                        eventsCursor
                    } else {
                        calendarEventsWidget.getContext().getContentResolver().query(
                            CalendarContract.Events.CONTENT_URI,
                            projection,
                            "dtstart >= ? and dtend <= ? ",
                            selectionArgs,
                            "dtstart"
                        )
                    }
                    if (cursor != null) {
                        val simpleDateFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
                        // Keeps reading rows until the cursor is exhausted or five events have
                        // been collected, whichever comes first. After adding the fifth item, the
                        // size check fails and the loop breaks.
                        while (true) {
                            if (cursor.moveToNext()) {
                                val title = cursor.getString(0)
                                val color = cursor.getString(1)
                                val start = cursor.getLong(2)
                                val end = cursor.getLong(3)
                                var timeRange: String? = null
                                // A zero-length event, or one lasting exactly 86400000 ms (one
                                // day), gets no time range. For example, a start at 9:00 and an
                                // end at 10:30 give "9:00 AM - 10:30 AM" in the device's default
                                // time zone.
                                if (start != end && end - start != 86400000L) {
                                    timeRange =
                                        simpleDateFormat.format(Date(start)) + " - " + simpleDateFormat.format(
                                            Date(end)
                                        )
                                }
                                events.add(CalendarEventItem(title, timeRange, color))
                                if (events.size < 5) {
                                    continue
                                }
                            }
                            break
                        }
                        cursor.close()
                    }
                    // With no rows, or no cursor at all, the list gets a single placeholder item
                    // built from a string resource, so the widget never receives an empty list
                    // from this path.
                    if (events.size == 0) {
                        events.add(
                            CalendarEventItem(
                                calendarEventsWidget.getResources().getString(2131951786)
                            )
                        )
                    }
                    // The clear and the addAll happen under the list's own monitor. Code that also
                    // synchronizes on eventItems therefore sees either the old contents or the new
                    // ones, never a half-filled list.
                    synchronized(calendarEventsWidget.eventItems) {
                        calendarEventsWidget.eventItems.clear()
                        calendarEventsWidget.eventItems.addAll(events)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
