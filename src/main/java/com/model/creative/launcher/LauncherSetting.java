/*
 * Builds the launcher settings screen from preferences. Each one either opens another settings
 * activity or shows a confirm dialog whose buttons are listener objects. The static methods named
 * for dialog clicks carry out the resulting actions: they write or clear the default shared
 * preferences, open the app's store page, recreate the activity, set the tutorial flag or open the
 * Prime screen.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.pref.DesktopPrefActivity;
import com.model.creative.launcher.setting.sub.AnimePreference;
import com.model.creative.launcher.util.AppUtil;

public class LauncherSetting extends BaseSettingActivity {
    static final String PREF_FULL_SCREEN = "pref_full_screen";
    public Preference securityPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPref(new Preference(this), "pref_desktop", R.string.pref_desktop, p -> open(DesktopPrefActivity.class));
        addPref(new Preference(this), "pref_drawer", R.string.pref_drawer, p -> open(ABCDrawerPrefActivity.class));
        addPref(new Preference(this), "pref_used_apps", R.string.pref_used_apps, p -> open(IOSSelectUsedAppsActivity.class));
        securityPref = addPref(new AnimePreference(this), "pref_common_security_and_privacy", R.string.pref_security, p -> {
            dialog(R.string.pref_security, R.string.lock_type_message)
                    .setPositiveButton(R.string.lock_pattern, new LockTypeClickListener(this, 102))
                    .setNeutralButton(R.string.lock_password, new LockTypeClickListener(this, 101))
                    .setNegativeButton(R.string.lock_none, new LockTypeClickListener(this, 100)).show();
            // Returning true marks the click as handled.
            return true;
        });
        addPref(new Preference(this), "pref_badges", R.string.pref_badges,
                p -> confirm(R.string.pref_badges, R.string.badges_message, new MultiDialogClickListener(this, 1), new DismissDialogListener(0)));
        addPref(new Preference(this), "pref_overlay", R.string.pref_overlay, p -> confirm(R.string.pref_overlay, R.string.overlay_message,
                new OverlayPermissionClickListener(this, 0), new OverlayPermissionClickListener(this, 1)));
        // The returned value decides whether the checkbox changes. Unchecking is always accepted.
        // Checking is accepted only if confirm returns false; otherwise the box stays unchecked,
        // and onPreferenceDialogClick can set it later.
        addPref(new CheckBoxPreference(this), PREF_FULL_SCREEN, R.string.pref_full_screen, null).setOnPreferenceChangeListener((p, on) ->
                !(Boolean) on || !confirm(R.string.pref_full_screen, R.string.confirm_message, new PrefPreferenceClickListener(this, p, this, 0), null));
        addPref(new Preference(this), "pref_tutorial", R.string.pref_tutorial,
                p -> confirm(R.string.pref_tutorial, R.string.confirm_message, new OverlayOrSettingClickListener(this, 0), new DismissDialogListener(1)));
        // Prime users go straight to the Prime features screen; everyone else first sees the Prime
        // message dialog.
        addPref(new Preference(this), "pref_prime", R.string.pref_prime, p -> AppUtil.isPrimeUser(this) ? open(ABCPrimeFeaturesPrefActivity.class)
                : confirm(R.string.pref_prime, R.string.prime_message, new LauncherSettingClickListener(this, this), null));
        addPref(new Preference(this), "pref_rate", R.string.pref_rate,
                p -> confirm(R.string.pref_rate, R.string.confirm_message, new PrefClickListener(this, this, 0), null));
        addPref(new Preference(this), "pref_restore", R.string.pref_restore,
                p -> confirm(R.string.pref_restore, R.string.confirm_message, new SettingDialogClickListener(this, this, 1), null));
        getListView().post(new SettingsTaskRunnable(this, 1));
    }

    private boolean open(Class<?> activity) {
        startActivity(new Intent(this, activity));
        return true;
    }

    public static void onSettingDialogClick(LauncherSetting setting, Activity activity, DialogInterface d) {
        // Clearing the default shared preferences resets every setting, including pref_lock_type,
        // the full-screen flag and the first-run terms acceptance. recreate then rebuilds the
        // screen so the preferences show their defaults.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply();
        d.dismiss();
        activity.recreate();
    }

    public static void onPreferenceDialogClick(LauncherSetting setting, Preference pref, Activity activity, DialogInterface d) {
        ((CheckBoxPreference) pref).setChecked(true);
        d.dismiss();
    }

    public static void onPrefDialogClick(LauncherSetting setting, Activity activity, DialogInterface d) {
        AppUtil.gotoGooglePlay(activity, activity.getPackageName());
        d.dismiss();
    }

    public static void onLockTypeDialogClick(LauncherSetting setting, int lockType, DialogInterface d) {
        // Stores the value passed in, 100, 101 or 102 for the security dialog's buttons. apply
        // saves it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putInt("pref_lock_type", lockType).apply();
        d.dismiss();
    }

    /** The desktop tutorial is shown again on the next visit to the desktop. */
    public static void onOptionDialogClick(LauncherSetting setting, DialogInterface d) {
        Launcher.isShowTeachingView = true;
        d.dismiss();
    }

    public static void onPermissionDialogClick(Activity activity, DialogInterface d) {
        d.dismiss();
    }

    public static void onConfirmDialogClick(LauncherSetting setting, Activity activity, DialogInterface d) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }
}
