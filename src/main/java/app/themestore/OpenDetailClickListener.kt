package app.themestore

import android.app.Activity
import android.view.View
import app.track.EventTracker
import bean.ThemeEntry
import bean.WallpaperBean
import com.launcher.theme.store.view.WallpaperFeedView

/**
 * App click listener (kind, target, payload). Kind 1: a wallpaper of the feed opens its detail,
 * unless the prime dialog is shown instead; kind 3: a theme search result opens the theme's detail.
 */
class OpenDetailClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val context = (target as WallpaperFeedView).context
                val app = context.applicationContext
                if (app is PrimeRateHost && context is Activity && app.showPrimeRateDialog(context)) return
                EventTracker.openWallpaperDetail(context, payload as WallpaperBean)
            }
            3 -> EventTracker.openThemeDetail((target as SearchAdapter).activity, payload as ThemeEntry)
        }
    }
}
