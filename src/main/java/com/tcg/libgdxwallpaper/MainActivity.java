/*
 * Asks the system to preview WallpaperWallServices as the live wallpaper. When started as an
 * activity, it closes right after making that request.
 */
package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.liblauncher.wallpaperwall.service.WallpaperWallServices;

/** Opens the system live-wallpaper preview for this app's wallpaper service, then closes. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLiveWallpaper(this);
        // finish runs right after the request, so this activity never stays on screen.
        finish();
    }

    public static void setLiveWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, WallpaperWallServices.class));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the chooser is also missing, the second ActivityNotFoundException is not caught. The
        // chooser intent copies the first intent's flags, so NEW_TASK carries over.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Older pickers only offer the chooser.
            context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                    .addFlags(intent.getFlags()));
        }
    }
}
