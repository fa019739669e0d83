/*
 * Forwards download progress to one wallpaper item. It hops to the UI thread because the progress
 * bar is a view and must be updated there.
 */
package app.themestore

import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.WallpaperPreviewItemView
import download.ProgressListener

class WallpaperItemProgressListener(
    val activity: WallpaperDetailPagerActivity,
    val item: WallpaperPreviewItemView
) : ProgressListener {

    override fun onProgress(percent: Int) {
        activity.runOnUiThread(ProgressUpdateRunnable(item, percent))
    }
}
