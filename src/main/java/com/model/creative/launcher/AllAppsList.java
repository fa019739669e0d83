/*
 * Holds the AppInfo list and finds the launchable activities of one package.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>();

    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        // Restricting to the package and CATEGORY_LAUNCHER returns only that package's launcher
        // entries, or an empty list when it has none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(main, 0);
    }
}
