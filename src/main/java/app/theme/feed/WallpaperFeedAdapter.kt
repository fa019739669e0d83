/*
 * Feeds a two-column grid over feedView.wallpaperList with one trailing "more" cell at index
 * wallpaperList.size. Binding a wallpaper cell shows its like count and badge, loads the thumbnail
 * with Glide, and reloads the stored favourite flag into the entry. It also attaches a
 * WallpaperLikeClickListener, which later toggles that same entry object. The grid layout manager,
 * its span size lookup and the spacing decoration are set up here for the feed view to use.
 */
package app.theme.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.themestore.OpenDetailClickListener
import com.bumptech.glide.Glide
import com.launcher.theme.databinding.ThemeMoreItemBinding
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding
import com.launcher.theme.store.view.WallpaperFeedView
import com.model.creative.launcher.R
import drawable.PlaceholderDrawable
import wallpaper.WallpaperFileUtils

class WallpaperFeedAdapter(val feedView: WallpaperFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val moreViewType = 1
    val layoutManager = GridLayoutManager(feedView.context, 2)
    val spacingDecoration = WallpaperSpacingDecoration(feedView)

    init {
        layoutManager.setSpanSizeLookup(WallpaperSpanSizeLookup(feedView))
    }

    override fun getItemCount(): Int {
        var size: Int
        // The size is read while holding the list's monitor; 4 wallpapers give 5 items, with
        // position 4 as the more cell.
        synchronized(feedView.wallpaperList) {
            size = if (feedView.wallpaperList.size == 0) 0 else 1 + feedView.wallpaperList.size
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == feedView.wallpaperList.size) moreViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedViewHolder = (holder as WallpaperFeedViewHolder)
        // The branch uses the type stored on the holder when it was created, not the one
        // recomputed from the position.
        if (feedViewHolder.itemViewType == 0) {
            // With no context the holder is left showing whatever it was last bound to.
            if (feedView.context == null) {
                return
            }
            val entry = feedView.wallpaperList.get(position)
            val itemBinding = feedViewHolder.binding as WallpaperFeedItemViewBinding
            itemBinding.likeCount.setText(entry.likeCount.toString())
            itemBinding.wallpaperTag.visibility = if (entry.showBadge) View.VISIBLE else View.GONE
            // An empty URL skips the Glide request, leaving the preview's current drawable in
            // place.
            if (entry.thumbnailUrl.length > 0) {
                val requestManager = Glide.with(feedView.context)
                val request = requestManager.load(entry.thumbnailUrl).placeholder(PlaceholderDrawable(itemBinding.wallpaperPreview))
                request.into(itemBinding.wallpaperPreview)
            }
            val listener = OpenDetailClickListener(1, feedView, entry)
            itemBinding.wallpaperPreview.setOnClickListener(listener)
            // The favourite flag is refreshed from storage on each bind, so the like listener
            // toggles from the stored state rather than a stale one.
            entry.favorite = WallpaperFileUtils.isFavorite(feedView.context, entry.id)
            val resource = if (entry.favorite) R.drawable.theme_store_like_d else R.drawable.theme_store_like
            itemBinding.likeIcon.setImageResource(resource)

            val likeListener = WallpaperLikeClickListener(entry, itemBinding, feedView)
            itemBinding.likeIcon.setOnClickListener(likeListener)
        } else {
            val itemBinding2 = feedViewHolder.binding as ThemeMoreItemBinding
            val listener2 = MoreWallpapersClickListener(feedView, 6)
            itemBinding2.moreButton.setOnClickListener(listener2)
        }
    }

    /**
     * Type 0 inflates the wallpaper item, and any other type inflates the shared more-item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 0) {
        val dataBindingUtil = DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(LayoutInflater.from(feedView.context),
            R.layout.wallpaper_feed_item_view, parent, false)
        val holder: RecyclerView.ViewHolder = WallpaperFeedViewHolder(dataBindingUtil)
        holder
    } else {
        val dataBindingUtil = DataBindingUtil.inflate<ThemeMoreItemBinding>(LayoutInflater.from(feedView.context),
            R.layout.theme_more_item, parent, false)
        val holder: RecyclerView.ViewHolder = WallpaperFeedViewHolder(dataBindingUtil)
        holder
    }
}
