/*
 * Static settings helpers. They check whether the current live wallpaper is the app's
 * WallpaperWallServices component, and read and write the chosen music app package in the default
 * shared preferences under one key. They also build a weather query URL whose base can be
 * overridden by the weather.url system property. Stream closing goes through one private helper
 * that accepts null and swallows failures.
 */
package util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.weather.widget.WeatherData;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public class SettingsUtil {
    public static int screenWidth;
    public static float density;

    public static boolean isLiveWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // A static wallpaper has no WallpaperInfo, and that counts as not set; a live wallpaper
        // from another component also gives false.
        return info != null && info.getComponent().equals(new ComponentName(context, WallpaperWallServices.class));
    }

    /** Only needed on API 24/25, whose toast window can outlive its token; nothing to do elsewhere. */
    public static void fixToast(Toast toast) {
    }

    public static String getMusicAppPackage(Context context) {
        // Returns null until setMusicAppPackage has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_music_app_package", null);
    }

    public static void setMusicAppPackage(Context context, String pkg) {
        // apply() writes to disk in the background, but the new value is visible to
        // getMusicAppPackage at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_music_app_package", pkg).apply();
    }

    public static String getWeatherQuery(WeatherData data) {
        // The city is URL-encoded, so spaces or an ampersand in it cannot break the query string.
        return System.getProperty("weather.url", "http://localhost/forecast") + "?city=" + Uri.encode(data.city);
    }

    public static void closeInput(InputStream in) {
        close(in);
    }

    public static void closeOutput(OutputStream out) {
        close(out);
    }

    /**
     * Null is skipped, and a failing close is only logged and not rethrown, so callers can use
     * these helpers in cleanup paths.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
