/*
 * Feeds a two-column grid of theme entries from feedView.themeList, followed by one trailing
 * "more" cell. getItemCount adds that extra slot, getItemViewType marks the slot at index
 * themeList.size as type 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * either fills a theme cell or wires the more button. The grid layout manager and spacing
 * decoration are built here as fields, and the span size lookup is installed in init before the
 * manager is used.
 */
package app.theme.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.ToggleClickListener
import com.bumptech.glide.Glide
import com.launcher.theme.ThemeUtils
import com.launcher.theme.databinding.ThemeMoreItemBinding
import com.launcher.theme.store.view.ThemeFeedView
import com.model.creative.launcher.ClickListener
import com.model.creative.launcher.R
import com.model.creative.widget.flip.ThemeCellClickListener
import databinding.ThemeLatestViewItemBinding
import drawable.PlaceholderDrawable

class ThemeFeedAdapter(val feedView: ThemeFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val moreViewType = 1
    val layoutManager = GridLayoutManager(feedView.context, 2)
    val spacingDecoration = ThemeFeedDecoration(feedView)

    init {
        layoutManager.setSpanSizeLookup(ThemeSpanSizeLookup(feedView))
    }

    override fun getItemCount(): Int {
        // An empty list yields zero items, so the more cell never shows alone; 6 themes give 7
        // items, with positions 0–5 as themes and 6 as the more cell.
        return if (feedView.themeList.size == 0) 0 else feedView.themeList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == feedView.themeList.size) {
            moreViewType
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedViewHolder = holder as ThemeFeedViewHolder
        // The type is recomputed from the position here, not read from the holder.
        if (getItemViewType(position) == 0) {
            val itemBinding = feedViewHolder.binding as ThemeLatestViewItemBinding
            val themeEntry = feedView.themeList[position]
            if (themeEntry.previewUrl != null) {
                Glide.with(feedView.context).load(themeEntry.previewUrl)
                    .placeholder(PlaceholderDrawable(itemBinding.thumbnail))
                    .into(itemBinding.thumbnail)
            }
            itemBinding.badge.visibility = if (themeEntry.showTag) View.VISIBLE else View.GONE
            // The stored favourite count is fetched with the entry's own count and name as
            // arguments, then checked against that count below.
            val likeCount = ThemeUtils.getFavoriteCount(this.feedView.context, themeEntry.likeCount, themeEntry.name)
            // A stored count that is neither equal to the entry's count nor one above it is reset to the entry's count
            if (likeCount - themeEntry.likeCount != 0 && likeCount - themeEntry.likeCount != 1) {
                // With an entry count of 10, a stored 10 or 11 is shown unchanged, while a stored
                // 9 or 15 is overwritten with 10 and 10 is shown.
                ThemeUtils.setFavoriteCount(feedView.context, themeEntry.likeCount, themeEntry.name)
                itemBinding.favoriteCount.text = (themeEntry.likeCount).toString()
            } else {
                itemBinding.favoriteCount.text = likeCount.toString()
            }
            itemBinding.favoriteIcon.isSelected = ThemeUtils.isFavorite(feedView.context, themeEntry.name)
            // Both the selection state and the icon follow the same stored favourite flag, which
            // is looked up once for each.
            itemBinding.favoriteIcon.setImageResource(if (ThemeUtils.isFavorite(feedView.context, themeEntry.name)) R.drawable.theme_store_like_d else R.drawable.theme_store_like)
            itemBinding.title.text = themeEntry.name

            // New listeners are made on every bind, replacing any left on a recycled holder, so
            // each click acts on the entry now bound.
            val listener = ToggleClickListener(feedView, themeEntry, 1, itemBinding)
            itemBinding.favoriteButton.setOnClickListener(listener)
            val listener2 = ThemeCellClickListener(1, feedView, themeEntry)
            itemBinding.root.setOnClickListener(listener2)
            return
        }

        val moreBinding = feedViewHolder.binding as ThemeMoreItemBinding
        val listener3 = ClickListener(feedView, 4)
        moreBinding.moreButton.setOnClickListener(listener3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ThemeFeedViewHolder
        // Type 0 gets the theme item layout, and any other type gets the more layout.
        if (viewType == 0) {
            val latestItemBinding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(LayoutInflater.from(feedView.context),
                    R.layout.theme_latest_view_item, parent, false)
            holder = ThemeFeedViewHolder(latestItemBinding)
        } else {
            val moreItemBinding = DataBindingUtil.inflate<ThemeMoreItemBinding>(LayoutInflater.from(feedView.context),
                    R.layout.theme_more_item, parent, false)
            holder = ThemeFeedViewHolder(moreItemBinding)
        }
        return holder
    }

}
