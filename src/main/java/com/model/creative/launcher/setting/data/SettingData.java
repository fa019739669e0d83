package com.model.creative.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The launcher settings, kept in the app's default preferences file. */
public final class SettingData {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return prefs(context).getString("pref_drawer_bg_color_style", "Blur wallpaper");
    }

    public static void setAppsSort(Context context, int sort) {
        prefs(context).edit().putInt("pref_apps_sort", sort).apply();
    }

    public static boolean getCommonEnableNotificationToolbar(Context context) {
        return prefs(context).getBoolean("pref_common_enable_notification_toolbar", false);
    }

    public static void setCommonEnableNotificationToolbar(Context context, boolean enable) {
        prefs(context).edit().putBoolean("pref_common_enable_notification_toolbar", enable).apply();
    }
}
