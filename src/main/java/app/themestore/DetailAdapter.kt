/*
 * Binds the detail activity's theme list into a two-column grid of cards, each showing a preview,
 * a badge, a title and a favorite count. The activity's themes list is read on every count and
 * every bind. The paired DetailItemDecoration reads the same list and this adapter's context, so
 * the list must not change without notifying the adapter. Favorite state comes from ThemeUtils by
 * theme name. Taps on the heart go to FavoriteClickListener, which writes to the same store this
 * bind reads back.
 */
package app.themestore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.ClickActionHandler
import com.bumptech.glide.Glide
import com.launcher.theme.ThemeUtils
import com.launcher.theme.store.ThemeDetailActivity
import drawable.PlaceholderDrawable
import databinding.ThemeLatestViewItemBinding

class DetailAdapter(
    val activity: ThemeDetailActivity,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two spans, which DetailItemDecoration's even/odd position test relies on to tell the left
     * column from the right.
     */
    val layoutManager: GridLayoutManager = GridLayoutManager(context, 2)
    val decoration: DetailItemDecoration = DetailItemDecoration(activity, this)

    override fun getItemCount(): Int = activity.themes.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both casts hold only for holders made by onCreateViewHolder below.
        val viewHolder = holder as DetailViewHolder
        val binding = viewHolder.binding as ThemeLatestViewItemBinding

        val bean = activity.themes[position]

        val url = bean.previewUrl
        if (url != null) {
            Glide.with(activity)
                .load(url)
                .placeholder(PlaceholderDrawable(binding.thumbnail))
                .into(binding.thumbnail)
        }

        binding.badge.visibility = if (bean.showBadge) View.VISIBLE else View.GONE

        // Trust the stored count only if it is the bean's count or one more
        var favoriteCount = ThemeUtils.getFavoriteCount(context, bean.favoriteCount, bean.name)
        // Example: bean count 10 and stored 11 give diff 1, so 11 is shown. A stored 14 or 9 is
        // replaced by 10 and written back.
        val diff = favoriteCount - bean.favoriteCount
        if (diff != 0 && diff != 1) {
            favoriteCount = bean.favoriteCount
            ThemeUtils.setFavoriteCount(context, bean.favoriteCount, bean.name)
        }
        binding.favoriteCount.text = favoriteCount.toString()

        binding.favoriteIcon.isSelected = ThemeUtils.isFavorite(context, bean.name)
        binding.favoriteIcon.setImageResource(
            if (ThemeUtils.isFavorite(context, bean.name)) {
                com.launcher.theme.store.R.drawable.store_ic_favorited
            } else {
                com.launcher.theme.store.R.drawable.store_ic_favorite_normal
            }
        )

        binding.title.text = bean.name
        // A new listener is made on each bind, so it captures this position's bean and binding
        // rather than a recycled card's old ones.
        binding.favoriteButton.setOnClickListener(FavoriteClickListener(this, bean, binding))

        binding.root.setOnClickListener(ClickActionHandler(3, this, bean))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: ThemeLatestViewItemBinding = DataBindingUtil.inflate(inflater, app.themestore.R.layout.theme_latest_view_item, parent, false)

        return DetailViewHolder(binding)
    }
}
