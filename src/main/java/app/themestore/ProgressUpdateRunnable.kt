/*
 * Copies a download percentage into a wallpaper item's progress bar. WallpaperItemProgressListener
 * posts it to the UI thread.
 */
package app.themestore

import com.launcher.theme.store.view.WallpaperPreviewItemView

class ProgressUpdateRunnable(
    val item: WallpaperPreviewItemView,
    val progress: Int
) : Runnable {
    override fun run() {
        item.binding().progressBar.progress = progress
    }
}
