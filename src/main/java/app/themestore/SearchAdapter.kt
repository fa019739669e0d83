/*
 * Binds the search activity's result list into a two-column grid that uses the same card layout as
 * the theme detail grid. The activity's items list is read on every count and every bind. The span
 * lookup and SearchItemDecoration are built on the same activity. Favorite taps go to
 * SearchFavoriteClickListener, and taps on the card itself go to OpenDetailClickListener.
 */
package app.themestore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.launcher.theme.ThemeUtils
import com.launcher.theme.store.ThemeSearchMainActivity
import drawable.PlaceholderDrawable
import databinding.ThemeLatestViewItemBinding

class SearchAdapter(
    val activity: ThemeSearchMainActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager: GridLayoutManager = GridLayoutManager(activity, 2)
    val decoration: SearchItemDecoration = SearchItemDecoration(activity)

    init {
        // Span sizes are decided by SearchSpanSizeLookup, which works from the same activity.
        layoutManager.setSpanSizeLookup(SearchSpanSizeLookup(activity))
    }

    override fun getItemCount(): Int = activity.items.size

    /**
     * There is only one view type, so onCreateViewHolder ignores viewType and every holder is a
     * SearchViewHolder.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as SearchViewHolder
        val binding = viewHolder.binding as ThemeLatestViewItemBinding
        val bean = activity.items[position]

        val url = bean.previewUrl
        if (url != null) {
            Glide.with(activity)
                .load(url)
                .placeholder(PlaceholderDrawable(binding.thumbnail))
                .into(binding.thumbnail)
        }

        binding.badge.visibility = if (bean.showBadge) View.VISIBLE else View.GONE

        // Trust the stored count only if it is the bean's count or one more
        var favoriteCount = ThemeUtils.getFavoriteCount(activity, bean.favoriteCount, bean.name)
        // Example: bean count 3 and stored 4 show 4. A stored 0 gives diff -3, so 3 is shown and
        // written back.
        val diff = favoriteCount - bean.favoriteCount
        if (diff != 0 && diff != 1) {
            favoriteCount = bean.favoriteCount
            ThemeUtils.setFavoriteCount(activity, bean.favoriteCount, bean.name)
        }
        binding.favoriteCount.text = favoriteCount.toString()

        // Both isSelected and the icon resource follow the persisted favorite set, not
        // bean.favorite.
        binding.favoriteIcon.isSelected = ThemeUtils.isFavorite(activity, bean.name)
        binding.favoriteIcon.setImageResource(
            if (ThemeUtils.isFavorite(activity, bean.name)) {
                com.launcher.theme.store.R.drawable.store_ic_favorited
            } else {
                com.launcher.theme.store.R.drawable.store_ic_favorite_normal
            }
        )

        binding.title.text = bean.name
        // Listeners are recreated on each bind, so a recycled card acts on its current bean.
        binding.favoriteButton.setOnClickListener(SearchFavoriteClickListener(this, bean, binding))

        binding.root.setOnClickListener(OpenDetailClickListener(3, this, bean))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val binding: ThemeLatestViewItemBinding = DataBindingUtil.inflate(inflater, app.themestore.R.layout.theme_latest_view_item, parent, false)

        return SearchViewHolder(binding)
    }
}
