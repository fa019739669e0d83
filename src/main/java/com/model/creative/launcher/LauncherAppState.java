/*
 * Keeps one process-wide launcher state object that owns the application context, the icon cache,
 * the widget preview loader and the model, and registers a content observer on the favorites URI.
 * Callers reach the model through getInstance and then getModel. LauncherModel is given this
 * object and reads its context and icon cache from it.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class LauncherAppState {
    static final Uri FAVORITES_URI = Uri.parse("content://com.model.creative.launcher.settings/favorites");
    private static LauncherAppState sInstance;
    private final Context mContext;
    private final LauncherModel mModel;
    final IconCache mIconCache;
    private final WidgetPreviewLoader mWidgetCache;

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        mWidgetCache = new WidgetPreviewLoader(context);
        mModel = new LauncherModel(this);
        // A change of the desktop favorites reloads the model.
        context.getContentResolver().registerContentObserver(FAVORITES_URI, true,
                new Launcher$GmailContentObserver(this, new Handler(Looper.getMainLooper()), 1));
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The stored context is the application context, so calls from any activity of the app
        // return the same instance. A new object, with its own observer, is built only on first
        // use or when the application context differs.
        if (sInstance == null || sInstance.mContext != app) sInstance = new LauncherAppState(app);
        return sInstance;
    }

    public static LauncherModel getModel(LauncherAppState app) {
        return app.mModel;
    }

    public Context getContext() {
        return mContext;
    }

    public WidgetPreviewLoader getWidgetCache() {
        return mWidgetCache;
    }
}
