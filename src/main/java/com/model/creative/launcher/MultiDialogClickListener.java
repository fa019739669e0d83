/*
 * Routes a dialog click by mode to one of four targets, casting target to match. Mode 0 hands the
 * click to Launcher.onMultiDialogClick. Mode 1 opens the system notification-listener settings
 * from a LauncherSetting. Mode 2 stops a UserFonts scan, and any other mode replays a
 * positive-button click on an IconListPreference. Every mode except 0 dismisses the dialog itself
 * afterwards.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;
import android.content.Intent;

import com.model.creative.launcher.data.UserFonts;
import com.model.creative.launcher.setting.sub.IconListPreference;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                Launcher.onMultiDialogClick((Launcher) target, d);
            break;
            // The preference receives a null dialog together with BUTTON_POSITIVE, not the dialog
            // that was clicked.
            default:
                ((IconListPreference) target).onClick(null, DialogInterface.BUTTON_POSITIVE);
                d.dismiss();
                break;
            case 1:
                final LauncherSetting launcherSetting = (LauncherSetting) target;
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherSetting.startActivity(intent);
                d.dismiss();
                break;
            case 2:
                ((UserFonts) target).stopScanning();
                d.dismiss();
                break;
        }
    }
}
