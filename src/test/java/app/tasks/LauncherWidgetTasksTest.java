/*
 * Adds the launcher's own widgets to a live Launcher activity and checks how they behave over
 * time. It covers clock texts following time broadcasts and ticks, a digital clock's long press
 * versus a tap, a calendar widget reading a fake calendar provider, the sidebar reflecting its
 * editor's saved list, and the teaching overlay. Every widget goes through addWidget, which adds
 * it by its row in the launcher's widget list, idles the main looper and takes the first view of
 * the wanted type from the decor view. Posted timers are fired by advancing the main looper with
 * idleFor. ClockReceiverRegistry and PrefsStore are static state and are cleared around every
 * test.
 */
package app.tasks;

import static app.tasks2.ActivityUiTasksTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.widget.clock.ClockView;
import com.weather.widget.LiuDigtalClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.prefs.PrefsStore;
import clock.DateClockView;
import clock.IntentButton;
import events.CalendarEventsWidget;

/** The Launcher's own widgets (added as its widget list does) and the tasks they post. */
@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetTasksTest {
    ActivityController<Launcher> controller;
    Launcher launcher;

    @After
    public void reset() {
        // The registry is static, so its listeners and receiver outlive the launcher; clearing
        // both keeps one test's clocks from receiving the next test's broadcasts.
        ClockReceiverRegistry.listeners.clear();
        ClockReceiverRegistry.receiver = null;
        PrefsStore.instance = null;
    }

    @Before
    public void start() {
        // Running reset first means the launcher built below registers its clocks into an empty
        // registry.
        reset();
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
    }

    <T extends View> T addWidget(int row, Class<T> type) {
        launcher.addOsWidget(row);
        ShadowLooper.idleMainLooper();
        // With null text, find returns the first view of the type in depth-first order, or null if
        // the widget produced none.
        return find(launcher.getWindow().getDecorView(), type, null);
    }

    void broadcast(String action) {
        launcher.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    static void assertClockTexts(DateClockView view) {
        Date now = new Date();
        // The hour follows the context's 24-hour setting; at 15:04, for example, it reads 15 in
        // 24-hour mode and 03 otherwise. Weekday and month are compared as full English names,
        // with a two-digit day.
        String hour = new SimpleDateFormat(DateFormat.is24HourFormat(view.getContext()) ? "HH" : "hh").format(now);
        assertEquals(hour, view.hourText.getText().toString());
        assertEquals(new SimpleDateFormat("mm").format(now), view.minuteText.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now), view.weekText.getText().toString());
        assertEquals(new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(now), view.dateText.getText().toString());
    }

    @Test
    public void clocksFollowTimeBroadcastsAndTicks() {
        DateClockView date = addWidget(13, DateClockView.class);
        IntentButton button = addWidget(4, IntentButton.class);
        assertClockTexts(date);
        assertClockTexts(button);
        String[] actions = {Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_DATE_CHANGED};
        for (String action : actions) {
            // Blanking the texts first proves that each broadcast repaints them by itself, rather
            // than leaving the earlier values in place.
            date.hourText.setText("");
            date.dateText.setText("");
            broadcast(action);
            assertClockTexts(date);
        }

        LiuDigtalClock digital = addWidget(5, LiuDigtalClock.class);
        digital.setText("--:--");
        // A time tick must replace the placeholder text set just above.
        broadcast(Intent.ACTION_TIME_TICK);
        assertNotEquals("--:--", digital.getText().toString());
        // Advancing by exactly SCROLL_DURATION lets the scroll animation run to its end, which
        // leaves the clock not scrolling and back at translation 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiuDigtalClock.SCROLL_DURATION));
        assertFalse(digital.scrolling);
        assertEquals(0f, digital.getTranslationY(), 0f);

        ClockView clock = addWidget(3, ClockView.class);
        int[] ticks = {0};
        // Replacing tick with a counter counts second-hand updates without drawing anything.
        clock.tick = () -> ticks[0]++;
        assertFalse(clock.showSecond);
        // Three seconds of looper time must give at least three ticks and switch showSecond on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(ticks[0] >= 3);
        assertTrue(clock.showSecond);
        // Off screen the second hand is not started.
        clock.showSecond = false;
        // With screenWidth forced to 0, the CallbackRunnable bound to the clock is run directly;
        // showSecond must still be false afterwards.
        clock.screenWidth = 0;
        new CallbackRunnable(clock, 17).run();
        ShadowLooper.idleMainLooper();
        assertFalse(clock.showSecond);
    }

    @Test
    public void digitalClockLongPress() {
        controller.windowFocusChanged(true);
        LiuDigtalClock digital = addWidget(5, LiuDigtalClock.class);
        int[] clicks = {0, 0};
        // The pre-increment makes the listener return true, which consumes the long press, so the
        // UP that follows must not click.
        digital.setOnLongClickListener(v -> ++clicks[0] > 0);
        digital.setOnClickListener(v -> clicks[1]++);
        long t = SystemClock.uptimeMillis();
        digital.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding DOWN for the system long-press timeout lets the pending long-press check fire
        // before UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        digital.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(digital.checker.hasPerformedLongPress);
        assertArrayEquals(new int[]{1, 0}, clicks);
        // A short tap clicks and does not long-press.
        digital.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        digital.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // A full second after a quick tap gives any pending long-press check time to run; it must
        // have been cancelled, so only the click count rises.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertArrayEquals(new int[]{1, 1}, clicks);
    }

    static String text(ViewGroup group, int i) {
        return ((TextView) group.getChildAt(i)).getText().toString();
    }

    @Test
    public void calendarWidgetLoadsWeekEventsAndRefreshes() throws Exception {
        CalendarEventsWidget widget = addWidget(6, CalendarEventsWidget.class);
        // Before a calendar provider is registered, the widget shows a single empty-state row.
        await(() -> widget.getChildCount() == 1);
        assertEquals("No upcoming events", text(widget, 0));

        Calendar c = Calendar.getInstance();
        // Events start at 09:00 today. Standup lasts 90 minutes, Holiday a full day, Reminder zero
        // time, and A, B and C 1 ms each.
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        long nine = c.getTimeInMillis();
        // Columns are title, colour, begin and end. The colour "255" is 0x0000FF and is shown as
        // opaque 0xFF0000FF, as checked below.
        Rows.rows = new Object[][]{{"Standup", "255", nine, nine + 90 * 60000}, {"Holiday", "255", nine, nine + 86400000},
                {"Reminder", "255", nine, nine}, {"A", "255", nine, nine + 1}, {"B", "255", nine, nine + 1}, {"C", "255", nine, nine + 1}};
        // Registering under the calendar authority makes the widget's next query reach Rows.
        Robolectric.setupContentProvider(Rows.class, "com.android.calendar");
        Rows.queries = 0;
        // queries was zeroed just before, and thirty minutes of looper time triggers the widget's
        // refresh, so exactly one query is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Of the six rows returned, the widget ends with five children; only the first three are
        // checked.
        await(() -> widget.getChildCount() == 5);
        assertEquals(1, Rows.queries);
        // A timed event shows its start and end in 12-hour form: 09:00 plus 90 minutes gives 9:00
        // AM - 10:30 AM. The full-day and zero-length events show only their titles.
        assertEquals("Standup  9:00 AM - 10:30 AM", text(widget, 0));
        assertEquals("Holiday", text(widget, 1));
        assertEquals("Reminder", text(widget, 2));
        assertEquals(0xFF0000FF, ((TextView) widget.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void sidebarShowsSavedItemsAndDropsSpinner() throws Exception {
        // on a fresh install it shows the editor's whole list, in its order
        SidebarLayoutCustom sidebar = addWidget(12, SidebarLayoutCustom.class);
        // progressBar becomes null once the items have loaded, and no ProgressBar may remain
        // anywhere in the sidebar's tree.
        await(() -> sidebar.progressBar == null);
        assertNull(find(sidebar, ProgressBar.class, null));
        assertSame(sidebar, sidebar.contentView.getParent());
        assertEquals(View.VISIBLE, sidebar.contentView.getVisibility());
        ViewGroup list = (ViewGroup) sidebar.contentView;
        String[] all = launcher.getResources().getStringArray(R.array.sidebar_items);
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < all.length; i++) assertEquals(all[i], text(list, i));

        // a tap edits the list; back on the desktop the sidebar shows the saved one
        sidebar.performClick();
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        // The launcher is paused and stopped as if the editor covered it, so restart and resume
        // below run the path that reloads the sidebar.
        controller.pause().stop();
        SidebarEditActivity editor = Robolectric.buildActivity(SidebarEditActivity.class, edit).setup().get();
        // Two clicks at position 0 of the selected list remove the first two items, so the saved
        // list holds entries 2 to 4 of the original five.
        editor.selectedAdapter.getView(0, null, null).performClick();
        editor.selectedAdapter.getView(0, null, null).performClick();
        editor.findViewById(R.id.done).performClick();
        controller.restart().resume().windowFocusChanged(true);
        await(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) assertEquals(all[i + 2], text(list, i));
        // needsRefresh is static, so it is reset here to keep it out of later tests.
        SidebarLayoutCustom.needsRefresh = false;
    }

    @Test
    public void teachingGuideTapPlaysGuideAndStopFlushesPrefs() {
        // The launcher from setUp is torn down so that a new one can be built with the teaching
        // overlay turned on.
        controller.pause().stop().destroy();
        Launcher.isShowTeachingView = true;
        try {
            controller = Robolectric.buildActivity(Launcher.class).setup();
            launcher = controller.get();
            TeachingView teaching = find(launcher.getWindow().getDecorView(), TeachingView.class, null);
            // A non-zero start shows that the tap resets the finger's translation to 0 when the
            // guide starts playing.
            teaching.fingerView.setTranslationX(30);
            teaching.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, teaching.firstHint.getVisibility());
            assertEquals(View.GONE, teaching.arrowView.getVisibility());
            assertEquals(View.VISIBLE, teaching.fingerView.getVisibility());
            assertEquals(View.VISIBLE, teaching.pageView.getVisibility());
            assertEquals(View.VISIBLE, teaching.tipText.getVisibility());
            assertEquals(0f, teaching.fingerView.getTranslationX(), 0f);
            assertNotNull(teaching.animation);
            assertTrue(teaching.animation.hasStarted());
        } finally {
            Launcher.isShowTeachingView = false;
        }

        PrefsStore store = PrefsStore.getInstance(launcher);
        String name = PrefsStore.getPreferencesName(launcher);
        // The value is only queued on the store's handler. Stopping the launcher flushes it, and
        // idling that handler's looper lets the write land in SharedPreferences.
        store.putBoolean(name, "staged", true);
        controller.pause().stop();
        shadowOf(store.handler.getLooper()).idle();
        assertTrue(launcher.getSharedPreferences(name, 0).getBoolean("staged", false));
    }
}
