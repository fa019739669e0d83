/*
 * scan shows a dialog with a stop button, then a background thread runs find from the external
 * storage root; find recurses depth-first and appends each matching path to mFonts. stopScanning
 * sets a volatile flag that find checks before every entry, cutting the walk short. Either way the
 * UI thread then dismisses the dialog and toasts how many fonts were found so far.
 */
package com.model.creative.launcher.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.Toast;

import com.model.creative.launcher.MultiDialogClickListener;
import com.model.creative.launcher.R;

import java.io.File;
import java.util.ArrayList;

/** Scans the shared storage for font files (.ttf/.otf) the user can use on the desktop. */
public class UserFonts {
    private final Activity mActivity;
    public final ArrayList<String> mFonts = new ArrayList<>();
    private volatile boolean mStop;

    public UserFonts(Activity activity) {
        mActivity = activity;
    }

    public void scan() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage(R.string.fonts_scanning)
                .setNegativeButton(R.string.fonts_stop, new MultiDialogClickListener(this, 2)).show();
        new Thread(() -> {
            find(Environment.getExternalStorageDirectory());
            mActivity.runOnUiThread(() -> {
                dialog.dismiss();
                Toast.makeText(mActivity, mActivity.getString(R.string.fonts_found, mFonts.size()), Toast.LENGTH_SHORT).show();
            });
        }, "font-scan").start();
    }

    private void find(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, which simply
        // ends this branch of the walk.
        if (files == null) return;
        for (File f : files) {
            if (mStop) return;
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) find(f);
            else if (name.endsWith(".ttf") || name.endsWith(".otf")) mFonts.add(f.getPath());
        }
    }

    public void stopScanning() {
        mStop = true;
    }
}
