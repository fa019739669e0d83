package app.theme.feed

import android.content.Intent
import android.view.View
import com.launcher.theme.store.WallpaperTabActivity
import com.launcher.theme.store.view.WallpaperFeedView

/** App click listener (target, kind). Kind 6: the wallpaper feed's "more" cell opens the wallpaper store. */
class MoreWallpapersClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> {
                val context = (target as WallpaperFeedView).context
                context.startActivity(Intent(context, WallpaperTabActivity::class.java))
            }
        }
    }
}
