/*
 * Toggles a search result's favorite state on tap, using the search activity as context. It
 * changes the bean's count and flag, stores the count and favorite set through ThemeUtils, and
 * updates the card's count and icon. The favorite animation plays either way.
 */
package app.themestore

import android.view.View
import android.view.animation.AnimationUtils
import analytics.ApiRequestBuilder
import bean.ThemeEntry
import com.launcher.theme.ThemeUtils
import databinding.ThemeLatestViewItemBinding

class SearchFavoriteClickListener(
    val adapter: SearchAdapter,
    val bean: ThemeEntry,
    val binding: ThemeLatestViewItemBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = adapter.activity
        // The branch follows the persisted favorite set, the same source SearchAdapter uses to
        // choose the icon.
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

            // An analytics event is sent only when adding.
            ApiRequestBuilder.logEvent(context, "theme_click_favorite")
            ThemeUtils.setFavorite(context, bean.name, true)
        } else {
            ThemeUtils.removeFavorite(context, bean)
            // E.g. a count of 5 becomes 4 in the bean, on screen and in the store, so the next
            // bind sees diff 0.
            bean.favoriteCount--
            tvCount.text = bean.favoriteCount.toString()
            ThemeUtils.setFavoriteCount(context, bean.favoriteCount, bean.name)
            bean.favorite = false
            image.setImageResource(com.launcher.theme.store.R.drawable.store_ic_favorite_normal)
            ThemeUtils.setFavorite(context, bean.name, false)
        }

        val anim = AnimationUtils.loadAnimation(context, com.android.launcher3.R.anim.favorite_animation)
        image.startAnimation(anim)
    }
}
