/*
 * Static helpers for sizing and applying wallpapers. getWallpaperSuggest turns the display's real
 * size into a portrait width and height. cropWallpaperBitmap draws a given crop, or a centred one,
 * into a bitmap of that size, and realSetWallpaper applies it with the size as the desired
 * dimensions. Two methods store sizes in the "wallpaper_dimension" preferences.
 */
package com.launcher.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.WindowManager;

public class WallpaperUtils {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wallpaper_dimension", Context.MODE_PRIVATE);
    }

    public static PointF getWallpaperSuggest(Resources res, WindowManager wm) {
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        // Puts the short side in x: a 2400x1080 display gives 1080 by 2400.
        return new PointF(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    public static Bitmap cropWallpaperBitmap(Bitmap bmp, PointF size, Rect crop) {
        if (crop == null) {
            // The larger ratio picks the biggest centred window with the target's aspect that fits
            // the bitmap. For a 1080x2400 target and a 2000x2000 bitmap, scale is 1.2, the window
            // is 900x2000 and the crop runs from 550,0 to 1450,2000.
            float scale = Math.max(size.x / bmp.getWidth(), size.y / bmp.getHeight());
            int w = Math.round(size.x / scale), h = Math.round(size.y / scale);
            int left = (bmp.getWidth() - w) / 2, top = (bmp.getHeight() - h) / 2;
            crop = new Rect(left, top, left + w, top + h);
        }
        // The size is truncated to int, and drawBitmap stretches the crop onto the whole output,
        // so a crop with a different aspect is distorted.
        Bitmap out = Bitmap.createBitmap((int) size.x, (int) size.y, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bmp, crop, new RectF(0, 0, size.x, size.y), null);
        return out;
    }

    public static void realSetWallpaper(Context context, Bitmap bmp, PointF size) {
        try {
            // Failures from either call are printed and swallowed, so the caller gets no signal.
            WallpaperManager.getInstance(context).setBitmap(bmp);
            WallpaperManager.getInstance(context).suggestDesiredDimensions((int) size.x, (int) size.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, PointF size) {
        // Stored per path as text, for example "1080x2400". apply writes asynchronously.
        prefs(context).edit().putString(path, (int) size.x + "x" + (int) size.y).apply();
    }

    public static void saveSuggestWallpaperDimension(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        prefs(context).edit().putInt("suggest_width", manager.getDesiredMinimumWidth())
                .putInt("suggest_height", manager.getDesiredMinimumHeight()).apply();
    }
}
