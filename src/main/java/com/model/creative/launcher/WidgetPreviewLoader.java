/*
 * Caches one preview drawable per widget provider: getPreview fills entries lazily and
 * removeObsoletePreviews drops providers missing from a new list, and both methods lock this same
 * instance.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WidgetPreviewLoader {
    private final Context mContext;
    private final HashMap<ComponentName, Drawable> mCache = new HashMap<>();

    public WidgetPreviewLoader(Context context) {
        mContext = context;
    }

    public synchronized Drawable getPreview(AppWidgetProviderInfo info) {
        Drawable d = mCache.get(info.provider);
        // On a cache miss the fallback order is the preview image, then the provider icon at the
        // display density, then a default widget icon.
        if (d == null) {
            d = WidgetCompat.getWidgetPreview(info, mContext);
            if (d == null) d = WidgetCompat.getWidgetIcon(mContext, mContext.getResources().getDisplayMetrics().densityDpi, info);
            if (d == null) d = WidgetCompat.getDefaultWidgetIcon(mContext);
            // A widget from another user profile gets that profile's badge, but only when the
            // drawable is a BitmapDrawable; the badged result is what gets cached.
            if (!Process.myUserHandle().equals(info.getProfile()) && d instanceof BitmapDrawable) {
                d = WidgetCompat.getBadgedDrawable(mContext.getPackageManager(), (BitmapDrawable) d, info.getProfile(), null);
            }
            mCache.put(info.provider, d);
        }
        return d;
    }

    public synchronized void removeObsoletePreviews(ArrayList<Object> list) {
        HashSet<ComponentName> live = new HashSet<>();
        for (Object o : list) {
            if (o instanceof AppWidgetProviderInfo) live.add(((AppWidgetProviderInfo) o).provider);
        }
        // Keeps only keys found in the list; entries that are not AppWidgetProviderInfo are
        // ignored, so an empty list clears the whole cache.
        mCache.keySet().retainAll(live);
    }
}
