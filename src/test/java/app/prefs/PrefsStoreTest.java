/*
 * Tests PrefsStore against real SharedPreferences files under Robolectric. Each test gets a fresh
 * singleton because setUp and tearDown clear the static instance. Staged put calls write into one
 * cached editor per file and reach disk only at commit, while the set calls and removeKeyAsync
 * commit by themselves. Work queued from the main thread runs on the store's handler thread, so
 * tests drain its looper with idlePrefsThread before reading.
 */
package app.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import com.model.creative.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;

/** PrefsStore on real preference files: writes from the main thread go through prefs_thread, others commit at once. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    Application app;
    PrefsStore store;

    @After
    public void tearDown() {
        // Clearing the static singleton keeps a store built for one test from leaking into the
        // next.
        PrefsStore.instance = null;
    }

    @Before
    public void setUp() {
        PrefsStore.instance = null;
        app = RuntimeEnvironment.getApplication();
        store = PrefsStore.getInstance(app);
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    void idlePrefsThread() {
        // Runs the tasks queued on the store's handler looper. Without this step, main-thread
        // writes are still pending when assertions read the file.
        shadowOf(store.handler.getLooper()).idle();
    }

    @Test
    public void singletonOnAppContextWithPrefsThread() {
        assertSame(store, PrefsStore.getInstance(app.getApplicationContext()));
        assertSame(app, store.context);
        assertEquals("prefs_thread", store.handler.getLooper().getThread().getName());
        // The default file name is the package name plus _preferences.
        assertEquals(app.getPackageName() + "_preferences", PrefsStore.getPreferencesName(app));
    }

    @Test
    public void stagedValuesPersistOnlyWithCommit() throws Exception {
        // putInt takes the value first, then the file and the key.
        store.putInt(2, "store_pref_file", "theme_latest_sort");
        store.putString("store_pref_file", "s", "text");
        store.putBoolean("store_pref_file", "b", true);
        store.removeKey("store_pref_file", "old");
        store.setInstallTime("store_pref_file", 77L);
        // putValue skips a Double and null, and neither key appears after commit.
        PrefsStore.putValue(store.getEditor("store_pref_file"), "ignored", 1.5d);
        PrefsStore.putValue(store.getEditor("store_pref_file"), "nothing", null);
        idlePrefsThread();
        // Even after the prefs thread runs, staged values are not yet on disk.
        assertFalse(prefs("store_pref_file").contains("theme_latest_sort"));
        // getEditor returns the same editor for a file name, which is how separate put calls
        // collect into one commit.
        assertSame(store.getEditor("store_pref_file"), store.getEditor("store_pref_file"));

        // This key is written directly after removeKey was staged and is still removed, because
        // the staged removal is applied at commit.
        prefs("store_pref_file").edit().putString("old", "x").commit();
        store.commit("store_pref_file");
        idlePrefsThread();
        SharedPreferences p = prefs("store_pref_file");
        assertEquals(2, p.getInt("theme_latest_sort", 0));
        assertEquals("text", p.getString("s", null));
        assertTrue(p.getBoolean("b", false));
        assertEquals(77L, p.getLong("key_current_version_install_time", 0));
        assertFalse(p.contains("old"));
        assertFalse(p.contains("ignored"));
        assertFalse(p.contains("nothing"));
        File file = new File(app.getDataDir(), "shared_prefs/store_pref_file.xml");
        // The XML file itself holds the key, so the commit reached disk.
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("theme_latest_sort"));
    }

    @Test
    public void settersCommitThroughPrefsThread() {
        store.putString("f", "staged", "v");
        // Marking three pending writes shows that a setter's commit also flushes staged values and
        // resets the dirty count to 0.
        store.dirtyCounts.put("f", 3);
        store.setBoolean("f", "bool", true);
        store.setFloat("f", "float", 1.5f);
        store.setInt(9, "f", "int");
        // Argument orders differ between setters: setInt takes the value first, and setLong takes
        // it second.
        store.setLong("f", 10L, "long");
        store.setString("f", "str", "s");
        idlePrefsThread();
        SharedPreferences p = prefs("f");
        assertTrue(p.getBoolean("bool", false));
        assertEquals(1.5f, p.getFloat("float", 0), 0f);
        assertEquals(9, p.getInt("int", 0));
        assertEquals(10L, p.getLong("long", 0));
        assertEquals("s", p.getString("str", null));
        assertEquals("v", p.getString("staged", null));
        assertEquals(0, store.dirtyCounts.get("f"));

        store.removeKeyAsync("f", "int");
        idlePrefsThread();
        assertFalse(p.contains("int"));
    }

    @Test
    public void offMainThreadWritesCommitAtOnce() throws Exception {
        // From a worker thread, setters and commit write at once, so no prefs-thread idle is
        // needed after join.
        Thread worker = new Thread(() -> {
            store.setInt(5, "g", "int");
            store.putString("g", "s", "v");
            store.commit("g");
        });
        worker.start();
        worker.join();
        assertEquals(5, prefs("g").getInt("int", 0));
        assertEquals("v", prefs("g").getString("s", null));
    }

    @Test
    public void readersFallBackToDefaults() {
        // With nothing saved, file h counts as a new install, readers return their defaults, the
        // user id set is empty and the resource default is the app name string.
        assertTrue(store.isNewInstall("h"));
        assertTrue(store.getBoolean("h", "k", true));
        assertTrue(store.getUserIds().isEmpty());
        assertEquals(app.getString(R.string.app_name), store.getStringWithResDefault(R.string.app_name, "h", "name"));
        assertEquals("def", store.getString("h", "name", "def"));

        Set<String> ids = Collections.singleton("10");
        prefs("h").edit().putBoolean("key_new_install", false).putBoolean("k", false).putString("name", "n").commit();
        // User ids come from id_set in mutli_user_pref.
        prefs("mutli_user_pref").edit().putStringSet("id_set", ids).commit();
        assertFalse(store.isNewInstall("h"));
        assertFalse(store.getBoolean("h", "k", true));
        assertEquals(ids, store.getUserIds());
        assertEquals("n", store.getStringWithResDefault(R.string.app_name, "h", "name"));
        assertEquals("n", store.getString("h", "name", "def"));
    }
}
