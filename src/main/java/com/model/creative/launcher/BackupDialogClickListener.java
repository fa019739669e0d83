/*
 * Handles a click on one of two dialogs, chosen by mode. Mode 0 hands the click to Launcher, while
 * any other mode reads a backup name from the dialog's text field and asks UIUtil to write a
 * backup under that name. A failed backup shows an error toast and removes the directory the
 * attempt may have left. The dialog is dismissed whether the backup succeeds or fails.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.util.UIUtil;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    /**
     * When mode is 0 the activity must be a Launcher, because onClick casts it.
     */
    public BackupDialogClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                Launcher.onBackupDialogClick((Launcher) activity, d);
                break;
            default:
                Dialog dialog = (Dialog) d;
                final View decorView = dialog.getWindow().getDecorView();
                // With no decor view there is no field to read, so the dialog is closed and no
                // backup is attempted.
                if (decorView == null) {
                    d.dismiss();
                    break;
                }
                final EditText nameEdit = decorView.findViewById(2131362023);
                // Appending "" turns the editable text into a plain String before it is checked
                // and used as a file name.
                final String backupFileName = nameEdit.getText() + "";
                if (TextUtils.isEmpty(backupFileName)) {
                    // keep the dialog open until a name is entered
                    Toast.makeText(activity, activity.getString(2131953022), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    UIUtil.backupData(activity, backupFileName);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(2131953021), Toast.LENGTH_SHORT).show();
                    String backupPath = FileUtil.getBaseBackupPath();
                    // For a name such as "home1" this is the base backup path followed by
                    // "/home1", the same folder the failed backup was writing into.
                    String tmpBackFilePath = backupPath + "/" + backupFileName;
                    UIUtil.deleteDirectory(tmpBackFilePath);
                }
                d.dismiss();
                break;
        }
    }
}
