/*
 * Toggles a theme's favorite state when its heart is tapped. It updates the bean's count and flag,
 * the count and favorite set stored through ThemeUtils, and the visible count and icon together.
 * The icon then plays the favorite animation whichever way the toggle went.
 */
package app.themestore

import android.view.View
import android.view.animation.AnimationUtils
import analytics.ApiRequestBuilder
import bean.ThemeEntry
import com.launcher.theme.ThemeUtils
import databinding.ThemeLatestViewItemBinding

class FavoriteClickListener(
    val adapter: DetailAdapter,
    val bean: ThemeEntry,
    val binding: ThemeLatestViewItemBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = adapter.context
        // The current state is read from the persisted store, not from bean.favorite, so the
        // toggle follows what onBindViewHolder displayed.
        val isFavorite = ThemeUtils.isFavorite(context, bean.name)
        val tvCount = binding.favoriteCount
        val image = binding.favoriteIcon

        if (!isFavorite) {
            bean.favoriteCount++
            tvCount.text = bean.favoriteCount.toString()
            ThemeUtils.addFavorite(context, bean)
            ThemeUtils.setFavoriteCount(context, bean.favoriteCount, bean.name)
            image.setImageResource(com.launcher.theme.store.R.drawable.store_ic_favorited)
            bean.favorite = true

            // Only adding a favorite is logged.
            ApiRequestBuilder.logEvent(context, "theme_click_favorite")
            ThemeUtils.setFavorite(context, bean.name, true)
        } else {
            ThemeUtils.removeFavorite(context, bean)
            bean.favoriteCount--
            tvCount.text = bean.favoriteCount.toString()
            // Writing the new count keeps the stored value equal to the bean's, which
            // DetailAdapter's bind accepts as diff 0.
            ThemeUtils.setFavoriteCount(context, bean.favoriteCount, bean.name)
            bean.favorite = false

            image.setImageResource(com.launcher.theme.store.R.drawable.store_ic_favorite_normal)
            ThemeUtils.setFavorite(context, bean.name, false)
        }

        val anim = AnimationUtils.loadAnimation(context, com.android.launcher3.R.anim.favorite_animation)
        image.startAnimation(anim)
    }
}
