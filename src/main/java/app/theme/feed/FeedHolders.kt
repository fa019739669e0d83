/*
 * Wraps data-binding roots as view holders for the theme and wallpaper feeds, and sizes grid spans
 * so the cell just after the last item fills a whole row.
 */
package app.theme.feed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.view.ThemeFeedView
import com.launcher.theme.store.view.WallpaperFeedView

class ThemeFeedViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

class WallpaperFeedViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** The trailing "more" cell spans both columns. */
class ThemeSpanSizeLookup(val feedView: ThemeFeedView) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Position equals the list size only for the extra cell after the last theme: with 6 themes,
     * position 6 spans 2 and positions 0 to 5 span 1.
     */
    override fun getSpanSize(position: Int) = if (position == feedView.themeList.size) 2 else 1
}

/** The trailing "more" cell spans all columns. */
class WallpaperSpanSizeLookup(val feedView: WallpaperFeedView) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The wallpaper grid reads its width from columnCount instead of a fixed 2.
     */
    override fun getSpanSize(position: Int) = if (position == feedView.wallpaperList.size) feedView.columnCount else 1
}
