/*
 * Mode 0 passes the click to LauncherSetting.onOptionDialogClick. Any other mode opens the system
 * screen for granting this app permission to draw over other apps, then dismisses the dialog. The
 * result of that screen comes back to the activity under request code 2112.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

public final class OverlayOrSettingClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public OverlayOrSettingClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                LauncherSetting.onOptionDialogClick((LauncherSetting) activity, d);
                break;
            default:
                    try {
                        // The "package:" URI built from the activity's own package name points the
                        // settings screen at this app rather than the full list.
                        activity.startActivityForResult(
                                new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())
                                ),
                                2112);
                    } catch (Exception e) {
                        // Any exception while starting the screen, such as no activity handling
                        // the intent, becomes a long toast instead of ending the click.
                        Toast.makeText(activity,
                                2131952250,
                                Toast.LENGTH_LONG
                        ).show();
                    }
                    // Dismissed whether or not the settings screen opened.
                    d.dismiss();
                break;
        }
    }
}
