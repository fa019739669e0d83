package com.model.creative.launcher.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

public final class AppUtil {
    public static final String PREF_PRIME = "pref_prime_user";

    public static void gotoGooglePlay(Context context, String packageName) {
        gotoGooglePlayByUrl(context, "market://details?id=" + packageName);
    }

    public static void gotoGooglePlayByUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPrimeUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_PRIME, false);
    }
}
