/*
 * Binds the wallpaper entries held by the host fragment into staggered feed cells, drawing the
 * like count, badge, thumbnail and favorite icon for each position. The favorite state is read
 * from storage on every bind and written onto the item, and the heart's ToggleClickListener later
 * flips that cached flag, so the toggle starts from the stored state.
 */
package app.shape.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding
import drawable.PlaceholderDrawable
import wallpaper.WallpaperFileUtils

class RelatedWallpaperAdapter(val host: WallpaperDetailFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return host.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedHolder = holder as RelatedWallpaperHolder
        // Entries are assumed non-null; a null at this position throws.
        val item = host.items[position]!!
        val binding = feedHolder.binding as WallpaperFeedItemViewBinding
        binding.likeCount.text = item.likeCount.toString()
        val visibility: Int
        if (item.showBadge) {
            visibility = View.VISIBLE
        } else visibility = View.GONE
        binding.wallpaperTag.visibility = visibility
        val thumbnail = binding.wallpaperPreview
        // Loading is skipped for an empty URL, and the placeholder shows while Glide fetches the
        // image.
        if (item.thumbnailUrl.length > 0) {
            val context = host.context!!
            val request = Glide.with(context).load(item.thumbnailUrl)
                .placeholder(PlaceholderDrawable(thumbnail))
            request.into(thumbnail)
        }
        val layoutParams = binding.root.layoutParams
        // Existing params are wrapped so the root keeps its size under StaggeredGridLayoutManager.
        // It matches its parent when none are set.
        val params = if (layoutParams != null) {
            StaggeredGridLayoutManager.LayoutParams(layoutParams)
        } else {
            StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        binding.root.layoutParams = params
        // Kind 0 opens the wallpaper's detail, or shows a rate dialog instead.
        binding.wallpaperPreview.setOnClickListener(MultiClickListener(0, host, item))
        val resId: Int
        // also copies the stored state onto item.favorite before the icon is picked; the first id
        // marks a favorite and the second a non-favorite.
        if (WallpaperFileUtils.isFavorite(host.context, item.id).also { item.favorite = it }) {
            resId = 2131231863
        } else resId = 2131231862
        binding.likeIcon.setImageResource(resId)
        binding.likeIcon.setOnClickListener(ToggleClickListener(item, binding, 0, host))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(
            LayoutInflater.from(host.context),
            2131559120,
            parent,
            false
        )
        return RelatedWallpaperHolder(binding!!)
    }
}
