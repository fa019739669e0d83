package app.themestore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ThumbnailItemDecoration(
    val adapter: WallpaperThumbnailAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // The first item gets edgeSpacing on its left and the last on its right, a lone item on
        // both. Neighbours are 2×innerSpacing apart, e.g. 4+4 = 8.
        when (position) {
            0 -> {
                outRect.left = adapter.edgeSpacing
                outRect.right = if (adapter.itemCount == 1) adapter.edgeSpacing else adapter.innerSpacing
            }

            adapter.itemCount - 1 -> {
                outRect.left = adapter.innerSpacing
                outRect.right = adapter.edgeSpacing
            }

            else -> {
                outRect.left = adapter.innerSpacing
                outRect.right = adapter.innerSpacing
            }
        }

        // Top and bottom offsets are the same for every item.
        outRect.top = adapter.innerSpacing
        outRect.bottom = adapter.innerSpacing
    }
}
