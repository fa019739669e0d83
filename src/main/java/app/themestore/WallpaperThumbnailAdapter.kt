/*
 * Shows a detail page's pictures as fixed-size thumbnails in a row, skipping the first picture.
 * When there are too few pictures, it pads to two slots with placeholder images.
 * ThumbnailItemDecoration reads this adapter's spacing fields and item count to lay out the
 * margins.
 */
package app.themestore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.launcher.theme.store.ThemeDetailActivity
import drawable.PlaceholderDrawable
import databinding.WallpaperThumbnailBinding

class WallpaperThumbnailAdapter(
    val activity: ThemeDetailActivity,
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Dimension values are truncated to whole pixels by toInt.
     */
    val itemWidth: Int = context.resources.getDimension(app.themestore.R.dimen.detail_thumbnail_width).toInt()
    val itemHeight: Int = context.resources.getDimension(app.themestore.R.dimen.detail_thumbnail_height).toInt()
    val edgeSpacing: Int = context.resources.getDimension(com.android.launcher3.R.dimen.spacing_122px).toInt()
    val innerSpacing: Int = context.resources.getDimension(app.themestore.R.dimen.spacing_4).toInt()

    val decoration: ThumbnailItemDecoration = ThumbnailItemDecoration(this)

    // Every picture but the first, with at least two slots
    override fun getItemCount(): Int {
        // E.g. 6 pictures give 5 slots. 2 pictures give max 1 and so 2 slots, with the second left
        // as a placeholder.
        val max = activity.detail().pictures.size - 1
        return if (2 >= max) 2 else max
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WallpaperThumbnailViewHolder
        val binding = viewHolder.binding as WallpaperThumbnailBinding

        // Width and height are set on every bind, so each holder has the same size whatever the
        // inflated layout says.
        var layoutParams = binding.root.layoutParams
        val height = itemHeight
        val width = itemWidth
        if (layoutParams == null) {
            layoutParams = RecyclerView.LayoutParams(width, height)
        } else {
            layoutParams.width = width
            layoutParams.height = height
        }
        binding.root.layoutParams = layoutParams

        // Slot 0 shows picture 1, which matches the count above.
        val actualPos = position + 1
        val picCount = activity.detail().pictures.size
        // Slots past the end of the list, which come from the two-slot minimum, get only a
        // placeholder and no image load.
        if (actualPos >= picCount) {
            binding.thumbnail.setImageDrawable(PlaceholderDrawable(binding.thumbnail))
            return
        }

        val url = activity.detail().pictures[actualPos] as String
        Glide.with(activity)
            .load(url)
            .placeholder(PlaceholderDrawable(binding.thumbnail))
            .into(binding.thumbnail)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val binding: WallpaperThumbnailBinding = DataBindingUtil.inflate(inflater, app.themestore.R.layout.wallpaper_thumbnail, parent, false)

        return WallpaperThumbnailViewHolder(binding)
    }
}
