/*
 * Central access point for named SharedPreferences files, shared as a lazily created singleton.
 * Each file's SharedPreferences and one reusable Editor are cached by name, so staged changes
 * build up in that editor until something commits it. The put* methods only stage a value. The
 * set* methods stage it, reset that name's count in dirtyCounts and then commit, either
 * synchronously when called off the main thread or by posting a task to a private background
 * HandlerThread when called on it. Reads go through the same cache and open a file in private mode
 * on first use.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;

import app.tasks2.UiTask;

import com.model.creative.draggablegridviewpager.TickRunnable;

import app.tasks.RemoveKeyTask;
import helpers.NameFormatter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PrefsStore {

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    public static PrefsStore instance;
    public final Context context;
    public final PrefsHandler handler;
    /**
     * Keyed by file name; filled on the first read or edit of that name and reused afterwards.
     */
    public final HashMap preferencesByName = new HashMap();
    /**
     * One Editor per file name, reused across calls, so every put, remove and commit for a name
     * acts on the same pending change set.
     */
    public final HashMap editorsByName = new HashMap();
    /**
     * Per-name counter that each set* method and removeKeyAsync resets to 0.
     */
    public final HashMap dirtyCounts = new HashMap();

    public PrefsStore(Context context) {
        HandlerThread ht = new HandlerThread("prefs_thread");
        this.context = context.getApplicationContext();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive; the handler then runs posted work on this thread instead of the caller's.
        ht.start();
        this.handler = new PrefsHandler(ht.getLooper());
    }

    public static String getPreferencesName(Context context) {
        return NameFormatter.buildName(context, new StringBuilder(), "_preferences");
    }

    /**
     * Stages a value by its runtime type without committing it; a null, or any other type such as
     * a Double, matches no branch and stages nothing.
     */
    public static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        }
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes everything staged so far on the cached editor for this name, including earlier put*
     * and removeKey calls.
     */
    public final void commit(String pref) {
        SharedPreferences.Editor editor = getEditor(pref);
        Looper.getMainLooper();
        // Commit directly off the main thread; from the main thread hand it to the prefs thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            editor.commit();
        } else {
            this.handler.post(new UiTask(editor, 21));
        }
    }

    public final void flushPending() {
        // Posts a task built with this store to the prefs thread, where it runs after the tasks
        // posted before it.
        this.handler.post(new EditorCommitTask(this, 21));
    }

    public final boolean isNewInstall(String prefName) {
        // Defaults to true, so a file that has never stored key_new_install reports a new install.
        return getBoolean(prefName, "key_new_install", true);
    }

    public final boolean getBoolean(String name, String key, boolean defValue) {
        SharedPreferences prefs = (SharedPreferences) this.preferencesByName.get(name);
        if (prefs == null) {
            // Mode 0 is MODE_PRIVATE; the opened instance is cached so later reads skip this
            // lookup.
            prefs = this.context.getSharedPreferences(name, 0);
            this.preferencesByName.put(name, prefs);
        }
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns the cached editor for the name and creates the SharedPreferences and editor on first
     * use; callers share it, so staged changes stay pending until a commit.
     */
    public final SharedPreferences.Editor getEditor(String name) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editorsByName.get(name);
        if (editor == null) {
            SharedPreferences prefs = (SharedPreferences) this.preferencesByName.get(name);
            if (prefs == null) {
                prefs = this.context.getSharedPreferences(name, 0);
                this.preferencesByName.put(name, prefs);
            }
            editor = prefs.edit();
            this.editorsByName.put(name, editor);
        }
        return editor;
    }

    public final Set getUserIds() {
        SharedPreferences prefs = (SharedPreferences) this.preferencesByName.get("mutli_user_pref");
        if (prefs == null) {
            prefs = this.context.getSharedPreferences("mutli_user_pref", 0);
            this.preferencesByName.put("mutli_user_pref", prefs);
        }
        // A missing id_set yields a fresh empty set, not null.
        return prefs.getStringSet("id_set", new HashSet());
    }

    public final String getStringWithResDefault(int resId, String name, String key) {
        // The resource string is resolved on every call, even when the key exists and the default
        // goes unused.
        return getString(name, key, this.context.getResources().getString(resId));
    }

    public final String getString(String name, String key, String defValue) {
        SharedPreferences prefs = (SharedPreferences) this.preferencesByName.get(name);
        if (prefs == null) {
            prefs = this.context.getSharedPreferences(name, 0);
            this.preferencesByName.put(name, prefs);
        }
        return prefs.getString(key, defValue);
    }

    /**
     * Stages a value like putValue and then commits the whole editor, which also writes anything
     * staged earlier for that file. Off the main thread a commit failure is caught and dropped, so
     * the caller gets no signal.
     */
    public final void applyValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        }
        // Commit directly off the main thread; from the main thread hand it to the prefs thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                editor.commit();
            } catch (Exception e) {
            }
        } else {
            this.handler.post(new TickRunnable(editor, 18));
        }
    }

    /**
     * Stages only; the value reaches disk with the next commit on this name, for example a set*
     * call or commit(name).
     */
    public final void putBoolean(String name, String key, boolean value) {
        putValue(getEditor(name), key, Boolean.valueOf(value));
    }

    /**
     * Example: setBoolean("a", "k", true) on the main thread gets or creates the editor for "a",
     * sets dirtyCounts["a"] to 0, stages k=true and posts the commit to the prefs thread; on a
     * worker thread the commit happens before this returns.
     */
    public final void setBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(name);
        this.dirtyCounts.put(name, 0);
        applyValue(editor, key, Boolean.valueOf(value));
    }

    public final void setFloat(String name, String key, float value) {
        SharedPreferences.Editor editor = getEditor(name);
        this.dirtyCounts.put(name, 0);
        applyValue(editor, key, Float.valueOf(value));
    }

    public final void putInt(int value, String name, String key) {
        putValue(getEditor(name), key, Integer.valueOf(value));
    }

    public final void setInt(int value, String name, String key) {
        SharedPreferences.Editor editor = getEditor(name);
        this.dirtyCounts.put(name, 0);
        applyValue(editor, key, Integer.valueOf(value));
    }

    /**
     * Stages under the fixed key key_current_version_install_time without committing.
     */
    public final void setInstallTime(String name, long value) {
        putValue(getEditor(name), "key_current_version_install_time", Long.valueOf(value));
    }

    public final void setLong(String name, long value, String key) {
        SharedPreferences.Editor editor = getEditor(name);
        this.dirtyCounts.put(name, 0);
        applyValue(editor, key, Long.valueOf(value));
    }

    public final void putString(String name, String key, String value) {
        putValue(getEditor(name), key, value);
    }

    public final void setString(String name, String key, String value) {
        SharedPreferences.Editor editor = getEditor(name);
        this.dirtyCounts.put(name, 0);
        applyValue(editor, key, value);
    }

    /**
     * The removal is done by a task on the prefs thread, so it has not been staged yet when this
     * returns.
     */
    public final void removeKeyAsync(String name, String key) {
        SharedPreferences.Editor editor = getEditor(name);
        this.dirtyCounts.put(name, 0);
        this.handler.post(new RemoveKeyTask(10, editor, key));
    }

    /**
     * Stages the removal on the cached editor only; nothing is written until a later commit for
     * this name.
     */
    public final void removeKey(String name, String key) {
        getEditor(name).remove(key);
    }

}
