/*
 * Passes a dialog click to LauncherSetting.onConfirmDialogClick with the setting screen, the
 * activity and the dialog; the button index is dropped. The constructor takes the LauncherSetting
 * twice, once as the owner and once stored as a plain Activity.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

public final class LauncherSettingClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final LauncherSetting launcherSetting;

    public LauncherSettingClickListener(LauncherSetting launcherSetting, LauncherSetting activity) {
        this.launcherSetting = launcherSetting;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        LauncherSetting.onConfirmDialogClick(launcherSetting, activity, d);
    }
}
