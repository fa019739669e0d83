/*
 * Tests that start the Launcher, tap its own buttons and the widgets it adds, then check the
 * intents started, haptic feedback, view visibility, analytics events and the saved preferences.
 * Widgets are added with addOsWidget and looked up in the decor view tree. The `launcher` field is
 * shared between start() and add(), so every widget added in one test lands in the same Launcher.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;

import app.clockwidget.ClockIos4x4Widget;
import clock.DateClockView;
import clock.IntentButton;
import com.example.search.SearchActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.flip.FlipWidgetView;
import com.model.creative.widget.rahmen.FrameData;
import com.model.creative.widget.rahmen.FrameStore;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import photowidget.PhotoFrameView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** Taps on the Launcher's own buttons and on the widgets its widget list adds. */
public class ClickDispatcherLauncherTest extends ClickDispatcherJobs {
    /**
     * Null until start() runs; add() starts the Launcher on first use.
     */
    Launcher launcher;

    Launcher start() {
        return launcher = start(Launcher.class);
    }

    <T> T add(int which, Class<T> type) {
        if (launcher == null) start();
        launcher.addOsWidget(which);
        // Lets the posted work of adding the widget run before the tree is searched.
        idle();
        return find(launcher.getWindow().getDecorView(), type);
    }

    /** The last view of the type, which is the one added last. */
    static <T> T find(View view, Class<T> type) {
        // Matches the exact class rather than using instanceof, so subclasses of the type are not
        // returned.
        T found = view.getClass() == type ? type.cast(view) : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T last = find(((ViewGroup) view).getChildAt(i), type);
                // Later matches overwrite earlier ones in this depth-first walk, so the result is
                // the last match in tree order; photoFramesPickAndShowPhotosOfTheirOwn relies on
                // this to get the second frame of the same type.
                if (last != null) found = last;
            }
        }
        return found;
    }

    @Test
    public void hotseatIconStartsItsAppWithHapticFeedback() throws InterruptedException {
        ComponentName dialer = new ComponentName("d.p", "d.p.Main");
        installDialer(app, dialer);
        ViewGroup hotseat = start().findViewById(R.id.hotseat);
        // The hotseat is filled asynchronously, so the test waits until it has a child.
        await(() -> hotseat.getChildCount() > 0);
        // The icon is the first child of the hotseat's first child.
        View icon = ((ViewGroup) hotseat.getChildAt(0)).getChildAt(0);
        icon.performClick();
        assertEquals(1, shadowOf(icon).lastHapticFeedbackPerformed());
        // The dial intent resolves to the dialer installed above.
        assertEquals(dialer, next().getComponent());
    }

    @Test
    public void allAppsButtonShowsDrawerAndSearchBarOpensSearch() {
        start().findViewById(R.id.all_apps_button).performClick();
        idle();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
        launcher.findViewById(R.id.search_bar).performClick();
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("show_keyboard", false));
    }

    @Test
    public void teachingOverlayTapHidesHintsOnlyWhileTeaching() {
        // Set only while the Launcher starts so that the teaching view is added, then cleared, so
        // the first tap runs with the flag off and must leave the hints visible.
        Launcher.isShowTeachingView = true;
        TeachingView teaching = find(start().getWindow().getDecorView(), TeachingView.class);
        Launcher.isShowTeachingView = false;
        teaching.performClick();
        idle();
        assertEquals(View.VISIBLE, teaching.firstHint.getVisibility());
        Launcher.isShowTeachingView = true;
        teaching.performClick();
        idle();
        // The flag is static, so it is cleared again to keep it from leaking into later tests.
        Launcher.isShowTeachingView = false;
        assertEquals(View.GONE, teaching.firstHint.getVisibility());
        assertEquals(View.VISIBLE, teaching.fingerView.getVisibility());
    }

    @Test
    public void clockWidgetsOpenTheAlarmClock() {
        Class<?>[] clocks = {ClockIos4x4Widget.class, IntentButton.class, DateClockView.class};
        // Parallel to clocks: the i-th widget type is added with the i-th number.
        int[] which = {2, 4, 13};
        View clock = null;
        for (int i = 0; i < 3; i++) {
            clock = (View) add(which[i], clocks[i]);
            clock.performClick();
            assertEquals(AlarmClock.ACTION_SHOW_ALARMS, next().getAction());
        }
        // From now on Robolectric rejects starts that no installed activity resolves; the last
        // clock's tap must then start nothing rather than fail.
        shadowOf(app).checkActivities(true);
        clock.performClick();
        assertNull(next());
    }

    @Test
    public void flipWidgetTapShowsOtherFace() {
        FlipWidgetView flip = add(7, FlipWidgetView.class);
        flip.performClick();
        assertEquals(View.GONE, flip.frontView.getVisibility());
        assertEquals(View.VISIBLE, flip.backView.getVisibility());
        // A second tap flips the widget back to its front face.
        flip.performClick();
        assertEquals(View.VISIBLE, flip.frontView.getVisibility());
    }

    @Test
    public void weatherWidgetsOpenWeatherScreen() {
        GalaxyWeatherWidget galaxy = add(8, GalaxyWeatherWidget.class);
        // events is a static list, so it is cleared here and the count below sees only this test's
        // taps.
        MobclickAgent.events.clear();
        galaxy.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), nextClass());
        assertTrue(MobclickAgent.events.contains("new_click_weather"));
        galaxy.weatherText.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), nextClass());
        add(9, SamsungWeatherClockView.class).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), nextClass());
        // Three taps log the click event: the Galaxy widget body, its weather text and the Samsung
        // clock.
        assertEquals(3, MobclickAgent.events.stream().filter("weather_widget_click"::equals).count());
    }

    @Test
    public void weatherClockRefreshFetchesSavedCityOrOpensWeatherScreen() throws Exception {
        SamsungWeatherClockView clock = add(9, SamsungWeatherClockView.class);
        // With no saved city the refresh opens the weather screen and starts no fetch.
        clock.refreshIcon.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), nextClass());
        assertNull(clock.fetchTask);
        WidgetWeatherActivity.saveWeatherData(app, new WeatherData("Oslo", "", ""));
        HttpServer server = weatherServer("Oslo|-3°C|Snow");
        clock.refreshIcon.performClick();
        assertTrue(clock.refreshAnimator.isRunning());
        assertEquals(102, clock.fetchTask.requestCode);
        // Blocks until the fetch finishes; the following idle() delivers its result on the main
        // thread, which stops the animator and sets the text.
        clock.fetchTask.get();
        server.stop(0);
        idle();
        assertFalse(clock.refreshAnimator.isRunning());
        // The city, temperature and condition are joined with two spaces each.
        assertEquals("Oslo  -3°C  Snow", clock.weatherText.getText().toString());
        // The whole served line is saved unchanged to the widget's preferences.
        assertEquals("Oslo|-3°C|Snow", app.getSharedPreferences("widget_weather_preference", 0).getString("weather_data", null));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Cleared so that the assertNull below checks only the tap made without a network.
        clock.fetchTask = null;
        clock.refreshIcon.performClick();
        assertNull(clock.fetchTask);
        assertNull(next());
    }

    @Test
    public void photoFramesPickAndShowPhotosOfTheirOwn() throws Exception {
        // Both frames use the same number; because find() returns the last match, second is the
        // newer frame.
        PhotoFrameView first = add(10, PhotoFrameView.class), second = add(10, PhotoFrameView.class);
        FrameStore store = new FrameStore(app);
        for (PhotoFrameView frame : new PhotoFrameView[] {first, second}) {
            frame.performClick();
            Intent pick = next();
            assertEquals(SelectPhotoHideActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals(frame.widgetId, pick.getIntExtra("widget_id", -1));
            FrameData data = store.load(frame.widgetId);
            assertTrue(data.imageNames.isEmpty());
            String name = frame.widgetId + ".png";
            try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), name))) {
                // Widths 4 and 8 tell the two frames' bitmaps apart in the final checks.
                Bitmap.createBitmap(frame == first ? 4 : 8, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data.imageNames.add(name);
            store.save(data);
            // Re-reads the saved data so that the frame shows the file just added.
            frame.refresh();
        }
        // Each frame shows only the image saved under its own widget id.
        assertEquals(4, first.getDrawable().getIntrinsicWidth());
        assertEquals(8, second.getDrawable().getIntrinsicWidth());
    }
}
