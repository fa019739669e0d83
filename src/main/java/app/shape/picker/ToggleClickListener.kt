/*
 * Toggles a favorite for either a wallpaper (kind 0) or a theme (any other kind), updating
 * storage, the icon and, for themes, the shown like count. The three constructor slots change
 * roles by kind: for wallpapers they hold the bean, its row binding and the fragment, while for
 * themes they hold the feed view, the entry and its row binding. The wallpaper branch trusts the
 * flag cached by RelatedWallpaperAdapter, whereas the theme branch asks storage each time.
 */
package app.shape.picker

import android.view.View
import android.view.animation.AnimationUtils
import analytics.ApiRequestBuilder
import bean.ThemeEntry
import bean.WallpaperBean
import com.launcher.theme.ThemeUtils
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding
import com.launcher.theme.store.view.ThemeFeedView
import com.model.creative.launcher.R
import databinding.ThemeLatestViewItemBinding
import wallpaper.WallpaperFileUtils

class ToggleClickListener(
    val item: Any,
    val payload: Any,
    val kind: Int,
    val owner: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val item = item as WallpaperBean
                val binding = payload as WallpaperFeedItemViewBinding
                val host = owner as WallpaperDetailFragment
                // The in-memory flag picks the branch and is flipped only after storage is
                // updated. The icon pair matches the one RelatedWallpaperAdapter uses for the
                // favorite and non-favorite states.
                if (item.favorite) {
                    binding.likeIcon.setImageResource(2131231862)
                    WallpaperFileUtils.removeFavorite(host.context, item)
                    WallpaperFileUtils.setFavorite(host.context, item.id, false)
                } else {
                    binding.likeIcon.setImageResource(2131231863)
                    WallpaperFileUtils.addFavorite(host.context, item)
                    WallpaperFileUtils.setFavorite(host.context, item.id, true)
                }
                // Flipping after the branch keeps the flag equal to what was just stored, so the
                // next tap reverses it.
                item.favorite = !item.favorite
                return
            }
            else -> run {
                val host = item as ThemeFeedView
                val entry = payload as ThemeEntry
                val attached = owner as ThemeLatestViewItemBinding
                // Stored state, not entry.favorite, picks the branch, and the entry's flag is
                // rewritten to match on either path.
                if (ThemeUtils.isFavorite(host.context, entry.name)) {
                    ThemeUtils.removeFavorite(host.context, entry)
                    // The count drops before it is shown; a theme with 3 likes then shows 2.
                    entry.likeCount--
                    attached.favoriteCount.text = entry.likeCount.toString()
                    entry.favorite = false
                    attached.favoriteIcon.setImageResource(2131231862)
                    ThemeUtils.setFavorite(host.context, entry.name, false)
                } else {
                    entry.likeCount++
                    attached.favoriteCount.text = entry.likeCount.toString()

                    ThemeUtils.addFavorite(host.context, entry)
                    ThemeUtils.setFavoriteCount(host.context, entry.likeCount, entry.name)
                    attached.favoriteIcon.setImageResource(2131231863)
                    entry.favorite = true
                    // The analytics event is logged only when a favorite is added.
                    ApiRequestBuilder.logEvent(host.context, "theme_click_favorite")
                    ThemeUtils.setFavorite(host.context, entry.name, true)
                }
                // The animation plays after both adding and removing.
                attached.favoriteIcon.startAnimation(
                    AnimationUtils.loadAnimation(
                        host.context,
                        R.anim.favorite_animation
                    )
                )
                return
            }
        }
    }
}
