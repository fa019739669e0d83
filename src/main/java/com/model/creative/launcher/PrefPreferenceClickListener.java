package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.pref.DesktopPrefActivity;

/**
 * Like PrefClickListener but also carries a Preference. Mode 0 calls
 * LauncherSetting.onPreferenceDialogClick and any other mode calls
 * DesktopPrefActivity.onPreferenceDialogClick, each with that preference, the activity and the
 * dialog. The button index is not used, and settingActivity must match the class its mode casts
 * to.
 */
public final class PrefPreferenceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseSettingActivity settingActivity;
    public final Preference preference;
    public final Activity activity;

    public PrefPreferenceClickListener(BaseSettingActivity settingActivity, Preference preference, BaseSettingActivity activity, int mode) {
        this.mode = mode;
        this.settingActivity = settingActivity;
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                LauncherSetting.onPreferenceDialogClick((LauncherSetting) settingActivity, preference, activity, d);
                break;
            default:
                DesktopPrefActivity.onPreferenceDialogClick((DesktopPrefActivity) settingActivity, preference, activity, d);
                break;
        }
    }
}
