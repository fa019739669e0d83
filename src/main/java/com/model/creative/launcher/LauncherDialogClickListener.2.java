package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Launcher launcher;

    public LauncherDialogClickListener(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        Launcher launcher = this.launcher;
        switch (mode) {
            case 0:
                Launcher.onLauncherDialogClick(launcher, d);
                break;
            default:
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                // NEW_TASK is added to the intent. If the device has no usage access screen, the
                // failure is only logged, and the dialog is dismissed in both cases.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    launcher.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                d.dismiss();
                break;
        }
    }
}
