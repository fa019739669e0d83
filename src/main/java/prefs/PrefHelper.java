package prefs;

import android.content.Context;

import app.prefs.PrefsStore;

public final class PrefHelper {
    /** Writes and commits an int in the default preferences file. */
    public static void putInt(Context context, String key, int value) {
        PrefsStore.getInstance(context).setInt(value, PrefsStore.getPreferencesName(context), key);
    }
}
