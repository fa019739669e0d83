/*
 * Runs the application's start-up work and a preferences activity under Robolectric. It checks the
 * remote ad config fetch with its twelve-hour throttle, and the restore of a one-time purchase
 * into both prime flags. The config test starts a loopback HttpServer, points AdConfigStore.url at
 * it and counts requests. The purchase test seeds BillingClient.owned and drains the PrefsStore
 * handler's looper before reading the flags. The PrefsStore singleton is reset before and after
 * every test, so a store bound to one test's application never reaches the next.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.launcher.theme.store.KKStoreTabHostActivity;
import com.model.creative.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.util.AppUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import ads.AdIdHelper;
import app.prefs.PrefsStore;
import app.tasks2.ActivityUiTasksTest;
import purchases.BillingClient;
import remote.AdConfigStore;

/** What the app start runs (ad config, advertising id, ads), purchase restore and rewarded ads. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTasksTest {
    LauncherApplication app;

    @After
    public void tearDown() {
        PrefsStore.instance = null;
    }

    @Before
    public void setUp() {
        PrefsStore.instance = null;
        // The cast holds only while Robolectric builds LauncherApplication as the test
        // application; the config test calls its onCreate again by hand.
        app = (LauncherApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void adConfigFetchedAtStartAtMostEvery12Hours() throws Exception {
        // A one-element array lets the server's handler lambda increment the count.
        int[] hits = {0};
        // Port 0 lets the system choose a free loopback port, which is read back after start to
        // build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            hits[0]++;
            byte[] body = "{\"ads\":1}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        SharedPreferences prefs = app.getSharedPreferences("damixgg_pref", 0);
        try {
            AdIdHelper.advertisingId = null;
            AdConfigStore.url = base + "/config";
            app.onCreate();
            // await polls for about 20 s (2000 rounds of 10 ms), draining the main looper each
            // round, because both the fetch and the advertising id arrive asynchronously.
            ActivityUiTasksTest.await(() -> prefs.getLong("last_req_times", -1) > 0 && AdIdHelper.advertisingId != null);
            assertEquals("{\"ads\":1}", prefs.getString("ad_config", null));
            assertEquals(AdIdHelper.LIMITED_ID, AdIdHelper.advertisingId);
            long first = prefs.getLong("last_req_times", -1);
            int fetched = hits[0];
            // Right after the first fetch the stored stamp is fresh, so this run sends no request
            // and the hit count stays put.
            new CallbackRunnable(app, 14).run();
            assertEquals(fetched, hits[0]);
            // 43200000 ms is 12 h (12 × 3600 × 1000); backdating the stamp by that much makes it
            // at least 12 h old, so the next run fetches again.
            prefs.edit().putLong("last_req_times", first - 43200000).commit();
            new CallbackRunnable(app, 14).run();
            assertEquals(fetched + 1, hits[0]);
            // The new fetch rewrites the stamp with the current time, which cannot be earlier than
            // the first one.
            assertTrue(prefs.getLong("last_req_times", -1) >= first);

            // With the stamp at -1 and a path the server has no context for (HttpServer answers
            // 404), the stamp must stay -1: a failed fetch records no request time.
            prefs.edit().putLong("last_req_times", -1).commit();
            AdConfigStore.url = base + "/missing";
            new CallbackRunnable(app, 14).run();
            assertEquals(-1, prefs.getLong("last_req_times", 0));
            // With a null URL the run sends nothing, even though the stamp of -1 would otherwise
            // allow a fetch.
            AdConfigStore.url = null;
            new CallbackRunnable(app, 14).run();
            assertEquals(fetched + 1, hits[0]);
        } finally {
            AdConfigStore.url = null;
            server.stop(0);
        }
    }

    @Test
    public void purchaseRestoreKeepsUnpaidUnlessOwned() {
        Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup();
        // The activity's restore writes through PrefsStore's handler, so that looper must be idled
        // before the prime flags are read.
        shadowOf(PrefsStore.getInstance(app).handler.getLooper()).idle();
        assertFalse(AppUtil.isPrimeUser(app));
        assertFalse(KKStoreTabHostActivity.isPrime(app));
        // The product is owned only while the second activity is set up; the finally clears it so
        // later tests start with nothing owned.
        BillingClient.owned.add("creative_launcher_pro_onetime_buy");
        try {
            Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup();
        } finally {
            BillingClient.owned.clear();
        }
        shadowOf(PrefsStore.getInstance(app).handler.getLooper()).idle();
        assertTrue(AppUtil.isPrimeUser(app));
        assertTrue(KKStoreTabHostActivity.isPrime(app));
    }
}
