/*
 * Redraws every item of the preview activity's adapter, so callers must be on the main thread.
 */
package app.themestore

import com.launcher.theme.store.ThemePreviewActivity

class PreviewRefreshCoroutine(
    val activity: ThemePreviewActivity
) {
    suspend fun refresh() {
        activity.adapter.notifyDataSetChanged()
    }
}
