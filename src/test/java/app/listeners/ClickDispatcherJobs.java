/*
 * Shared base for Robolectric tests that tap views and then check which activities were started.
 * Tests start activities through Robolectric's full lifecycle and advance the paused main looper
 * so that posted work runs. They poll for work done on the app's own threads, write weather files
 * to a temporary directory served over HTTP, and register package-manager entries so that intents
 * resolve. Subclasses share the `app` field and read started intents back through next() and
 * nextClass().
 */
package app.listeners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weather.widget.WeatherServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Shared steps of the ClickDispatcher/ClickDispatcher2 job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ClickDispatcherJobs {
    /**
     * The Robolectric application of the current test; next() and resolvable() both work through
     * its shadow, so every check sees the same started-intent queue and package manager.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so the returned activity
        // already has its views inflated and attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    static void idle() {
        // Advances the main looper clock by 500 ms and runs every task due in that window,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the app's own threads, running the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 800 times with a 25 ms sleep each, about 20 seconds of real time, while the
        // looper clock advances 500 ms per round.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked again after the loop so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Starts the weather server stand-in; each "city|temperature|condition" is one city's file. */
    static HttpServer weatherServer(String... cities) throws IOException {
        File dir = Files.createTempDirectory("weather").toFile();
        // The file name is the text before the first "|" and the content is the whole entry, so
        // "Oslo|-3°C|Snow" writes a file named Oslo holding that full line.
        for (String city : cities) Files.writeString(new File(dir, city.split("\\|")[0]).toPath(), city);
        return WeatherServer.start(dir);
    }

    /** Installs an app that answers ACTION_DIAL and shows in the app list, as the hotseat's phone icon needs. */
    static void installDialer(Application app, ComponentName dialer) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The activity must be registered before intent filters can be attached to it.
        pm.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(dialer, dial);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(dialer, main);
    }

    Intent next() {
        // Each call consumes one intent from the queue and returns null once it is empty, which is
        // why tests use assertNull(next()) to prove a tap started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    String nextClass() {
        // Throws if no activity was started or if the intent has no explicit component.
        return next().getComponent().getClassName();
    }

    void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "s";
        info.activityInfo.name = "s.S";
        // Registered for an intent carrying only this action, so queries for that bare action now
        // resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }
}
