/*
 * Gives grid offsets to wallpaper cells, with the trailing more cell at position
 * wallpaperList.size left as set by super.
 */
package app.theme.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.view.WallpaperFeedView

class WallpaperSpacingDecoration(val feedView: WallpaperFeedView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition != feedView.wallpaperList.size) {
            val averageSpacing = feedView.itemSpacing
            val halfSpacing = averageSpacing / 2
            var topSpacing: Int
            if (adapterPosition % 2 == 0) {
                // Even positions get full spacing on the left and odd positions on the right; with
                // itemSpacing 20 and columnCount 2, position 0 gets (20,0,10,10) and position 3
                // gets (10,10,20,10).
                topSpacing = if (adapterPosition >= feedView.columnCount) halfSpacing else 0
                outRect.set(averageSpacing, topSpacing, halfSpacing, halfSpacing)
            } else {
                topSpacing = if (adapterPosition >= feedView.columnCount) halfSpacing else 0
                outRect.set(halfSpacing, topSpacing, averageSpacing, halfSpacing)
            }
        }
    }
}
