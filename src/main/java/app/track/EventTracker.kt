/*
 * Builds intents for the theme and wallpaper detail screens, carrying the Serializable entry as an
 * extra, and sends both through one start helper. Toast creation and analytics event logging are
 * thin wrappers.
 */
package app.track

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import bean.ThemeEntry
import bean.WallpaperBean
import com.launcher.theme.store.ThemeDetailActivity
import com.launcher.theme.store.WallpaperDetailActivity
import com.umeng.analytics.MobclickAgent

/** Opens the store's detail screens and records analytics events. */
object EventTracker {
    /**
     * A context that is not an Activity, such as the application context, has no task to start
     * into, so FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openThemeDetail(context: Context, entry: ThemeEntry) =
        start(context, Intent(context, ThemeDetailActivity::class.java).putExtra("theme_data", entry))

    @JvmStatic
    fun openWallpaperDetail(context: Context, bean: WallpaperBean) =
        start(context, Intent(context, WallpaperDetailActivity::class.java).putExtra("wallpaper_data", bean))

    /**
     * Returns the toast without showing it, so the caller must call show(). Duration comes before
     * text here, unlike Toast.makeText.
     */
    @JvmStatic
    fun makeToast(context: Context, duration: Int, text: CharSequence): Toast = Toast.makeText(context, text, duration)

    @JvmStatic
    fun onEvent(context: Context, event: String) = MobclickAgent.onEvent(context, event)
}
