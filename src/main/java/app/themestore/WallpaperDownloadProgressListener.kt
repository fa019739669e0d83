/*
 * Forwards download progress to the UI thread, where a DownloadProgressRunnable is given the
 * progress button, the percent and the preview item.
 */
package app.themestore

import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import download.ProgressListener

class WallpaperDownloadProgressListener(
    val activity: WallpaperDetailPagerActivity,
    val progressButton: DownloadProgressButton,
    val item: WallpaperPreviewItemView
) : ProgressListener {

    override fun onProgress(percent: Int) {
        activity.runOnUiThread(DownloadProgressRunnable(progressButton, percent, item, 1))
    }
}
