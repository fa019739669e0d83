/*
 * Dispatches a view click by kind. Kind 2 flips the fragment's bean, persists the new flag and
 * then redraws the icon and count from the bean.
 */
package app.ui

import android.view.View
import app.shape.picker.WallpaperDetailFragment
import com.model.creative.launcher.R
import wallpaper.WallpaperFileUtils

/** kind 2: the wallpaper detail's like button toggles the like, stored by name. */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val fragment = target as WallpaperDetailFragment
                val bean = fragment.wallpaperData
                bean.favorite = !bean.favorite
                // The count follows the new flag: likeCount 10 with favorite false becomes
                // favorite true and 11. Any other kind does nothing.
                bean.likeCount += if (bean.favorite) 1 else -1
                WallpaperFileUtils.setFavorite(fragment.context, bean.name, bean.favorite)
                fragment.binding.likeIcon.setImageResource(if (bean.favorite) R.drawable.ic_button_like_red else R.drawable.ic_button_like_grey)
                fragment.binding.countText.text = bean.likeCount.toString()
            }
        }
    }
}
