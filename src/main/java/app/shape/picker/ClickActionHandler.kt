/*
 * Handles view clicks for several screens: kind picks the branch, and target and payload are cast
 * to that branch's types, so both must be supplied to match the kind. The branches broadcast a 3D
 * wallpaper request to a package, forward an icon click, open a live wallpaper preview, or report
 * opening a theme or wallpaper detail.
 */
package app.shape.picker

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.themestore.DetailAdapter
import app.themestore.PrimeRateHost
import app.themestore.WallpaperResultAttachListener
import app.track.EventTracker
import bean.ThemeEntry
import bean.WallpaperBean
import com.launcher.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.creative.launcher.widget.ComposeWidgetView

class ClickActionHandler(
    val kind: Int,
    val target: Any,
    val payload: Any?,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val packageName: String
                val fragment = this.payload as ThemePagerFragment
                // For kind 0 target holds a package name and payload the fragment, the reverse of
                // the roles the other branches give them.
                packageName = this.target as String
                val localIntent = Intent("open_wallpaper3d").setPackage(packageName)
                val context = fragment.context
                // A fragment not attached to a context sends nothing, and the click is dropped
                // silently.
                if (context != null) {
                    context.sendBroadcast(localIntent)
                    return
                }
                return
            }

            1 -> {
                ComposeWidgetView.onIconClick(target as ImageView, payload as ComposeWidgetView)
                return
            }

            2 -> {
                val liveWallpaperFeedView = this.target as LiveWallpaperFeedView
                val wallpaperItem = this.payload as WallpaperItem
                PreviewActivity.start(
                    liveWallpaperFeedView.context,
                    wallpaperItem,
                    false
                )
                return
            }

            3 -> {
                val adapter = this.target as DetailAdapter
                val entry = this.payload as ThemeEntry
                EventTracker.openThemeDetail(adapter.context, entry)
                return
            }

            else -> {
                val holder = this.target as WallpaperResultAttachListener
                val bean = this.payload as WallpaperBean
                val activity = holder.activity
                val appContext = activity.applicationContext
                // When the application implements PrimeRateHost and shows its rate dialog, this
                // click does not open the wallpaper detail; any other application context goes
                // straight to the detail.
                if (appContext is PrimeRateHost) {
                    if (appContext.showPrimeRateDialog(activity)) return
                }
                EventTracker.openWallpaperDetail(activity, bean)
                return
            }
        }
    }
}
