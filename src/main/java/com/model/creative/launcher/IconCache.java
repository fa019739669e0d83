/*
 * Caches app icons as square bitmaps, one per activity component, with a side of 48 dp. getIcon
 * draws the activity's drawable into a new ARGB bitmap on a miss and keeps it. refreshIcons
 * empties the cache and makes the model reload, so the icons are drawn again. Both methods lock on
 * the same IconCache object.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class IconCache {
    private final Context mContext;
    private final int mIconSize;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
        // Converts 48 dp to pixels; for example, a density of 2.0 gives 96 px.
        mIconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public synchronized Bitmap getIcon(ActivityInfo info) {
        // The key combines the package and the activity name, so two activities of one package get
        // separate entries.
        ComponentName cn = new ComponentName(info.packageName, info.name);
        Bitmap icon = mCache.get(cn);
        // The load runs inside the lock, so a second caller waits for the first bitmap instead of
        // drawing its own.
        if (icon == null) {
            Drawable d = info.loadIcon(mContext.getPackageManager());
            icon = Bitmap.createBitmap(mIconSize, mIconSize, Bitmap.Config.ARGB_8888);
            // The drawable is stretched to fill the square, whatever its own size.
            d.setBounds(0, 0, mIconSize, mIconSize);
            d.draw(new Canvas(icon));
            mCache.put(cn, icon);
        }
        return icon;
    }

    /** Drops every cached icon and reloads the apps, so they get icons of the current theme and locale. */
    public static void refreshIcons(Context context, IconCache iconCache) {
        // Uses the same lock as getIcon, so a put cannot interleave with the clear.
        synchronized (iconCache) {
            iconCache.mCache.clear();
        }
        LauncherModel model = LauncherAppState.getModel(LauncherAppState.getInstance(context));
        // The loaded state is reset before the loader restarts, so the loader reloads the apps and
        // does not keep the old ones.
        model.resetLoadedState(true);
        model.startLoaderFromBackground();
    }
}
