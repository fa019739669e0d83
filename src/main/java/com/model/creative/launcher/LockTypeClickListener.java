/*
 * Handles a click in a lock-type dialog, with mode fixed by which constructor ran. The
 * LauncherSetting constructor sets mode 0, which passes the lock type and dialog to
 * LauncherSetting.onLockTypeDialogClick. The Activity constructor sets mode 1, which opens
 * ChooseLockPattern for lock types 101 and 102 and then dismisses the dialog.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.locker.ChooseLockPattern;

public final class LockTypeClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final int lockType;
    public final Activity target;

    /**
     * Java picks this more specific constructor whenever the first argument is statically typed as
     * LauncherSetting.
     */
    public LockTypeClickListener(LauncherSetting launcherSetting, int lockType) {
        mode = 0;
        target = launcherSetting;
        this.lockType = lockType;
    }

    public LockTypeClickListener(Activity activity, int lockType) {
        mode = 1;
        this.lockType = lockType;
        target = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            default:
                LauncherSetting.onLockTypeDialogClick((LauncherSetting) target, lockType, d);
                break;
            case 1:
                switch (lockType) {
                    default:
                        break;
                    // Type 102 always uses request code 1107, while type 101 uses 1108 in the
                    // iOS-style build and 1102 otherwise; any other type starts no activity.
                    case 102:
                        ChooseLockPattern.startChooseLockActivity(target, 1107);
                        break;
                    case 101:
                        int requestCode;
                        if (Utilities.IS_IOS_LAUNCHER) {
                            requestCode = 1108;
                        } else {
                            requestCode = 1102;
                        }
                        ChooseLockPattern.startChooseLockActivity(target, requestCode);
                        break;
                }
                // Reached for every lock type in mode 1, including types that started nothing.
                d.dismiss();
        }
    }
}
