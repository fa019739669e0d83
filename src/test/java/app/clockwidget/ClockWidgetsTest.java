/*
 * Robolectric tests for the launcher's clock widgets. Each test gets a widget, either by adding it
 * through Launcher.addOsWidget or by finding the one already on the desktop. It then checks the
 * widget's title, drawables and measured padding, and runs followsTime. followsTime advances the
 * paused main looper, sends time-tick broadcasts and compares hand rotations with the current
 * wall-clock time. The clock registry's static receiver and listener list are cleared before and
 * after each test, so widgets left over from an earlier test's application cannot react to this
 * test's ticks.
 */
package app.clockwidget;

import static app.launcher.callbacks.CallbackScreensTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.tasks.ClockReceiverRegistry;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2Binding;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;
import com.model.creative.widget.OSBasicWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The launcher's clock widgets: placed on the desktop, they follow the time and open the clock app. */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {
    /**
     * The application whose broadcasts and started activities the shadows inspect.
     */
    final Application app = RuntimeEnvironment.getApplication();
    Launcher launcher;

    @Before
    public void start() throws Exception {
        resetRegistry();
        // The launcher is built after the reset, so its widgets register with an empty registry.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** The registry's receiver lives in a static field: drop one registered on another test's app. */
    @After
    public void resetRegistry() throws Exception {
        // Both fields are private and static, so they are cleared by name through reflection;
        // renaming either one makes every test fail here with NoSuchFieldException.
        Field receiver = ClockReceiverRegistry.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        Field listeners = ClockReceiverRegistry.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    <T extends OSBasicWidget> T add(int which, Class<T> type) {
        // Half a second of looper time lets the widget be added and laid out before the decor view
        // is searched for the first view of that type.
        launcher.addOsWidget(which);
        idle(500);
        return find(launcher.getWindow().getDecorView(), type, null);
    }

    /**
     * hands come in triples of hour, minute and second for each clock, so a widget with four
     * clocks passes twelve views.
     */
    static void assertTime(ImageView... hands) {
        Calendar c = Calendar.getInstance();
        int m = c.get(Calendar.MINUTE), s = c.get(Calendar.SECOND);
        for (int i = 0; i < hands.length; i += 3) {
            // The hour hand turns 30° per hour plus 0.5° per minute; at 3:40 that is 90 + 20 =
            // 110.
            assertAngle(c.get(Calendar.HOUR) * 30 + m / 2f, hands[i].getRotation());
            // The minute hand turns 6° per minute plus 0.1° per second; 40 min 30 s gives 243.
            assertAngle(m * 6 + s / 10f, hands[i + 1].getRotation());
            assertAngle(s * 6, hands[i + 2].getRotation());
        }
    }

    static void assertAngle(float expected, float actual) {
        // The difference is folded into -180..180, with +540 turning Java's negative remainder
        // positive, and may be at most 13°, which allows for time passing between update and
        // check. For example, actual 1 and expected 359 gives -358 + 540 = 182, minus 180 = 2,
        // which passes.
        assertTrue(actual + " for " + expected, Math.abs(((actual - expected) % 360 + 540) % 360 - 180) <= 13);
    }

    static void mark(ImageView... hands) {
        // A sentinel rotation: if it is still there later, no update touched the hand.
        for (ImageView hand : hands) hand.setRotation(-1);
    }

    static void assertMarked(ImageView... hands) {
        for (ImageView hand : hands) assertEquals(-1, hand.getRotation(), 0);
    }

    void tick() {
        // The platform's time-tick broadcast, followed by a short idle so the posted update can
        // run.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(10);
    }

    void assertOpensClock(View view) {
        view.performClick();
        // getNextStartedActivity also removes the intent it returns, so each call checks a fresh
        // start.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
    }

    static int res(ImageView view) {
        // The resource id that the shadow recorded when the drawable was created.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Second hand after the start delay, its stop, minute ticks, window GONE/VISIBLE, taps and removal. */
    void followsTime(OSBasicWidget widget, View secondHand, ImageView... hands) {
        // After 2 s the per-second updates have run, so every hand matches the current time.
        idle(2000);
        assertTime(hands);
        // With second updates stopped, 1.5 s of looper time must leave the sentinels in place,
        // while a tick still redraws the hands.
        widget.removeSecondUpdate();
        mark(hands);
        idle(1500);
        assertMarked(hands);
        tick();
        assertTime(hands);

        // While the window is GONE, neither the looper nor a tick may move the hands; once it is
        // VISIBLE again they must catch up within 10 ms.
        widget.dispatchWindowVisibilityChanged(View.GONE);
        mark(hands);
        idle(1500);
        tick();
        assertMarked(hands);
        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        idle(10);
        assertTime(hands);

        assertOpensClock(widget);
        assertOpensClock(secondHand);

        ((ViewGroup) widget.getParent()).removeView(widget);
        // Once detached, the widget must not react to looper time or ticks, which shows that its
        // callbacks were unregistered on removal.
        mark(hands);
        idle(2500);
        tick();
        assertMarked(hands);
    }

    @Test
    public void iconsClockShowsOneFaceThatFollowsTheTime() {
        // Index 0 of addOsWidget yields the icons clock.
        ClockIconsWidget w = add(0, ClockIconsWidget.class);
        assertEquals(app.getString(R.string.clock_widget_title), w.getTitle());
        assertTrue(w.mDark);
        assertEquals(R.drawable.ios_clock_dial, res(w.dialImage));
        assertEquals(R.drawable.ios_clock_hour, res(w.hourImage));
        assertEquals(R.drawable.ios_clock_minute, res(w.minuteImage));
        assertEquals(R.drawable.ios_clock_second, res(w.secondImage));
        View face = w.mWidgetContainer;
        // The face must be square with 5% padding; the > 0 check stops a zero-sized face from
        // passing as 0 == 0.
        assertEquals(face.getMeasuredWidth(), face.getMeasuredHeight());
        assertEquals((int) (face.getMeasuredWidth() * 0.05f), face.getPaddingLeft());
        assertTrue(face.getPaddingLeft() > 0);
        followsTime(w, w.secondImage, w.hourImage, w.minuteImage, w.secondImage);
    }

    @Test
    public void fourClocks4x2FollowTheTime() {
        // The 4x2 widget is already on the default desktop, so it is looked up rather than added.
        ClockIos4x2Widget w = find(launcher.getWindow().getDecorView(), ClockIos4x2Widget.class, null);
        ClockWidgetIos4x2Binding b = w.binding;
        assertEquals(app.getString(R.string.clock_widget_title), w.getTitle());
        assertEquals(R.drawable.ios_clock_dial, res(b.clockDial3));
        assertEquals(R.drawable.ios_clock_second, res(b.clockSecond1));
        assertEquals(R.drawable.ios_clock_dial_alt, res(b.clockDial2));
        assertEquals(R.drawable.ios_clock_hour_alt, res(b.clockHour4));
        assertEquals(R.drawable.ios_clock_minute_alt, res(b.clockMinute2));
        assertEquals(R.drawable.ios_clock_second_alt, res(b.clockSecond4));

        int width = b.iosClockParent.getMeasuredWidth(), height = b.iosClockParent.getMeasuredHeight();
        // Four square clocks with side (height - 3 × padding) / 2 take up the width, and the rest
        // is split into five gaps. For example, width 1000, height 400 and padding 18 give side
        // 173, 1000 - 692 = 308 and a gap of 61.
        int gap = (width - (height - w.paddingPx * 3) / 2 * 4) / 5;
        // Only the integer part of density is used, so density 2.75 gives 12 and not 16.
        assertEquals(6 * (int) app.getResources().getDisplayMetrics().density, w.paddingPx);
        assertTrue(gap > 0);
        assertEquals(gap, b.iosClockContainer1.getPaddingLeft());
        // The outer edges get a full gap and the inner edges get fractions of it: a quarter on the
        // right of clock 1, a half on the right of clock 2.
        assertEquals(gap / 4, b.iosClockContainer1.getPaddingRight());
        assertEquals(gap / 2, b.iosClockContainer2.getPaddingRight());
        assertEquals(gap, b.iosClockContainer4.getPaddingRight());
        // The third clock is pushed down by 15% of the parent height, truncated.
        assertEquals((int) (height * 0.15f), b.iosClockContainer3.getPaddingTop());
        followsTime(w, b.clockSecond3, b.clockHour1, b.clockMinute1, b.clockSecond1, b.clockHour2, b.clockMinute2, b.clockSecond2,
                b.clockHour3, b.clockMinute3, b.clockSecond3, b.clockHour4, b.clockMinute4, b.clockSecond4);
    }

    @Test
    public void fourClocks4x4FollowTheTime() {
        // Index 2 of addOsWidget yields the 4x4 widget.
        ClockIos4x4Widget w = add(2, ClockIos4x4Widget.class);
        ClockWidgetIos4x4Binding b = w.binding;
        assertEquals(app.getString(R.string.clock_widget_title), w.getTitle());
        View face = w.mWidgetContainer;
        assertEquals(face.getMeasuredWidth(), face.getMeasuredHeight());
        // The 4x4 face is square with 7% padding, truncated.
        assertEquals((int) (face.getMeasuredWidth() * 0.07f), face.getPaddingLeft());
        assertTrue(face.getPaddingLeft() > 0);
        followsTime(w, b.clockSecond2, b.clockHour1, b.clockMinute1, b.clockSecond1, b.clockHour2, b.clockMinute2, b.clockSecond2,
                b.clockHour3, b.clockMinute3, b.clockSecond3, b.clockHour4, b.clockMinute4, b.clockSecond4);
        // A window of its own, with no cell above the widget, measures it too.
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        preview.setContentView(new ClockIos4x4Widget(preview));
        // The layout pass itself is the check: an exception while measuring fails the test.
        idle(10);
    }
}
