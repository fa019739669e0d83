package app.shape.picker

import app.theme.feed.loadFeed
import app.theme.feed.loadWallpaperFeed
import com.launcher.theme.store.view.LiveWallpaperFeedView
import com.launcher.theme.store.view.WallpaperFeedView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * kind selects the action, and target must match that branch's cast. Kind 1 adds its argument to a
 * list; as an invokeOnCompletion handler, it runs after success, failure or cancellation alike.
 */
class CompletionCallback(val target: Any, val kind: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(`object`: Any?) {
        when (this.kind) {
            0 -> {
                val fragment = target as WallpaperDetailFragment
                // The reload runs on Main even when tag collection failed, showing whatever items
                // were gathered.
                fragment.launch(
                    Dispatchers.Main
                ) { reloadWallpapers(fragment) }
                return
            }

            1 -> {
                (this.target as ArrayList<String?>).add(`object` as String)
                return
            }

            2 -> {
                val view = target as LiveWallpaperFeedView
                view.launch(
                    Dispatchers.Main
                ) { loadFeed(view) }
                return
            }

            3 -> {
                val view = target as WallpaperFeedView
                view.launch(
                    Dispatchers.Main
                ) { loadWallpaperFeed(view) }
                return
            }

            else -> {
                (target as CompletionListener).onCompleted()
                return
            }
        }
    }
}
