/*
 * Stores each drawer app's sort position in a private preference file keyed by component name,
 * behind a process-wide singleton created on first use.
 */
package com.model.creative.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;

public class DrawerResortManager {
    static DrawerResortManager instance;
    final SharedPreferences prefs;

    DrawerResortManager(Context context) {
        prefs = context.getSharedPreferences("drawer_resort", Context.MODE_PRIVATE);
    }

    public static synchronized DrawerResortManager getInstance(Context context) {
        // Keeps the application context, so the singleton does not hold the first caller's
        // activity; every later call ignores its context argument.
        if (instance == null) instance = new DrawerResortManager(context.getApplicationContext());
        return instance;
    }

    public int getIndex(String componentName) {
        // A result of -1 means no position has been stored for this component.
        return prefs.getInt(componentName, -1);
    }

    public void insert(SortApps app) {
        // apply writes asynchronously; a second insert for the same component name overwrites the
        // first, which is why update can simply delegate here.
        prefs.edit().putInt(app.componentName, app.index).apply();
    }

    public void update(SortApps app) {
        insert(app);
    }

    public static class SortApps {
        public final String componentName;
        public final String title;
        public int index;

        public SortApps(String componentName, String title, int index) {
            this.componentName = componentName;
            this.title = title;
            this.index = index;
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
