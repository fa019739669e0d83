/*
 * Chooses a handler by mode. Mode 0 calls ABCDrawerPrefActivity.onSettingDialogClick and any other
 * mode calls LauncherSetting.onSettingDialogClick, each with the activity and dialog. Unlike the
 * Pref listeners, mode 0 here is not the LauncherSetting branch, and settingActivity must match
 * whichever class its mode casts to.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseSettingActivity settingActivity;
    public final Activity activity;

    public SettingDialogClickListener(BaseSettingActivity settingActivity, BaseSettingActivity activity, int mode) {
        this.mode = mode;
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            default:
                LauncherSetting.onSettingDialogClick((LauncherSetting) settingActivity, activity, d);
                break;
            case 0:
                ABCDrawerPrefActivity.onSettingDialogClick((ABCDrawerPrefActivity) settingActivity, activity, d);
                break;
        }
    }
}
