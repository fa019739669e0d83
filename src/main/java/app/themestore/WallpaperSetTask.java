/*
 * Sets a decoded image file as the wallpaper off the main thread, then tells the activity in
 * onPostExecute. The activity is held through a WeakReference, and neither step does anything once
 * the activity is gone or finishing.
 */
package app.themestore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.launcher.theme.store.ThemeDownloadActivity;
import com.launcher.theme.store.util.WallpaperUtils;

import java.lang.ref.WeakReference;

public final class WallpaperSetTask extends AsyncTask<String, Void, Void> {
    public final WeakReference<ThemeDownloadActivity> activityRef;

    public WallpaperSetTask(ThemeDownloadActivity activity) {
        activityRef = new WeakReference<>(activity);

    }


    @Override
    public Void doInBackground(String... wallpaperPaths) {
        ThemeDownloadActivity themeDownloadActivity = activityRef.get();
        if (themeDownloadActivity != null && !themeDownloadActivity.isFinishing()) {
            // Only the first path is used, so execute needs at least one argument.
            String strWallpaper = wallpaperPaths[0];
            Bitmap bmp = null;

            try {
                bmp = BitmapFactory.decodeFile(strWallpaper);
            } catch (OutOfMemoryError | Exception e) {

            }
            if (bmp != null) {
                // The bitmap is cropped to the size from getWallpaperSuggest and set. That size is
                // then saved with the file path before saveSuggestWallpaperDimension runs.
                PointF point = WallpaperUtils.getWallpaperSuggest(themeDownloadActivity.getResources(), (WindowManager)themeDownloadActivity.getSystemService(Context.WINDOW_SERVICE));
                Bitmap cropBmp = WallpaperUtils.cropWallpaperBitmap(bmp, point, null);

                WallpaperUtils.realSetWallpaper(themeDownloadActivity, cropBmp, point);
                WallpaperUtils.saveSpecialSuggestWallpaperDimension(themeDownloadActivity, strWallpaper, point);
                WallpaperUtils.saveSuggestWallpaperDimension(themeDownloadActivity);
            }

        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        ThemeDownloadActivity themeDownloadActivity = activityRef.get();
        if (themeDownloadActivity != null && !themeDownloadActivity.isFinishing()) {
            themeDownloadActivity.onWallpaperSet();
            super.onPostExecute(result);
        }

    }
}
