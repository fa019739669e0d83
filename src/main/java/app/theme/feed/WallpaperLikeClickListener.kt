/*
 * On each click, flips the liked state of one wallpaper. It swaps the icon, adds the entry to or
 * removes it from stored favourites, writes the flag, moves the like count by one, flips
 * bean.favorite and shows the new count.
 */
package app.theme.feed

import android.view.View
import bean.WallpaperBean
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding
import com.launcher.theme.store.view.WallpaperFeedView
import com.model.creative.launcher.R
import wallpaper.WallpaperFileUtils

class WallpaperLikeClickListener(
    val bean: WallpaperBean,
    val binding: WallpaperFeedItemViewBinding,
    val feedView: WallpaperFeedView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val setLike: Int
        val imageResource: Int
        // Branches on the flag refreshed at bind time; from count 12 and not liked, a click gives
        // 13 with a filled icon, and a second click returns to 12.
        if (bean.favorite) {
            imageResource = R.drawable.theme_store_like
            binding.likeIcon.setImageResource(imageResource)
            WallpaperFileUtils.removeFavorite(feedView.context, bean)
            WallpaperFileUtils.setFavorite(feedView.context, bean.id, false)
            setLike = bean.likeCount - 1
        } else {
            imageResource = R.drawable.theme_store_like_d
            binding.likeIcon.setImageResource(imageResource)
            WallpaperFileUtils.addFavorite(feedView.context, bean)
            WallpaperFileUtils.setFavorite(feedView.context, bean.id, true)
            setLike = bean.likeCount + 1
        }
        bean.likeCount = setLike
        // Flipped after the count is updated, so the next click takes the other branch.
        bean.favorite = !bean.favorite
        binding.likeCount.setText(bean.likeCount.toString())
    }
}
