/*
 * Same two behaviours as the overlay-or-setting listener but with modes swapped. Mode 0 launches
 * the overlay-permission screen for this package with request code 2112, falling back to a toast.
 * Any other mode passes the activity and dialog to LauncherSetting.onPermissionDialogClick.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    public OverlayPermissionClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                try {
                    activity.startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())),
                            2112);
                } catch (Exception e) {
                    Toast.makeText(activity,
                            2131952250,
                            Toast.LENGTH_LONG).show();
                }
                // Runs after both a successful launch and the toast fallback.
                d.dismiss();
                break;
            default:
                // This branch does not dismiss the dialog itself.
                LauncherSetting.onPermissionDialogClick(activity, d);
                break;
        }
    }
}
