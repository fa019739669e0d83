/*
 * Copies app data into a backup folder, deletes directory trees and opens system settings.
 * backupData copies the top-level files of shared_prefs and files from the app's data directory
 * into a named folder under FileUtil.getBaseBackupPath(). deleteDirectory removes a tree
 * depth-first.
 */
package com.model.creative.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class UIUtil {
    /** Copies the launcher's settings (shared_prefs) and files into the backup folder "name". */
    public static void backupData(Context context, String name) throws IOException {
        File target = new File(FileUtil.getBaseBackupPath(), name);
        File data = new File(context.getApplicationInfo().dataDir);
        for (String dir : new String[]{"shared_prefs", "files"}) {
            File out = new File(target, dir);
            // An existing folder is reused; only a failed mkdirs aborts the backup with
            // IOException.
            if (!out.isDirectory() && !out.mkdirs()) throw new IOException("cannot create " + out);
            File[] files = new File(data, dir).listFiles();
            // A missing source directory makes listFiles return null, so it is skipped.
            if (files == null) continue;
            for (File f : files) {
                // Subfolders are not copied. REPLACE_EXISTING lets a second backup under the same
                // name overwrite the first.
                if (f.isFile()) Files.copy(f.toPath(), new File(out, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            // Children go first because File.delete fails on a non-empty directory. A plain file
            // gives null from listFiles and is simply deleted.
            for (File f : files) deleteDirectory(f.getPath());
        }
        dir.delete();
    }

    public static void startSystemSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
