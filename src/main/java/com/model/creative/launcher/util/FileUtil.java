package com.model.creative.launcher.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class FileUtil {
    public static String getBaseBackupPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/Launcher/backup";
    }

    /** The package names of assets/rank_pkg.txt, one a line, most used first; empty if the file is missing. */
    public static ArrayList<String> readAssetsRankPkgFile(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("rank_pkg.txt")))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) packages.add(line.trim());
            }
        } catch (IOException ignored) {
            // no rank file
        }
        return packages;
    }
}
