/*
 * Chooses between two settings screens by mode. Mode 0 calls LauncherSetting.onPrefDialogClick and
 * any other mode calls DesktopPrefActivity.onPrefDialogClick. Each receives the stored activity
 * and the dialog, and settingActivity must be of the class its mode casts to.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.pref.DesktopPrefActivity;

public final class PrefClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseSettingActivity settingActivity;
    public final Activity activity;

    /**
     * Both parameters are BaseSettingActivity; the second is kept only as an Activity for the
     * handlers.
     */
    public PrefClickListener(BaseSettingActivity settingActivity, BaseSettingActivity activity, int mode) {
        this.mode = mode;
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                LauncherSetting.onPrefDialogClick((LauncherSetting) settingActivity, activity, d);
                break;
            default:
                DesktopPrefActivity.onPrefDialogClick((DesktopPrefActivity) settingActivity, activity, d);
                break;
        }
    }
}
