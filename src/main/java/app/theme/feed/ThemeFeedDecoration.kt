/*
 * Computes each cell's offsets from its adapter position and column parity, with 8 dp as the base
 * spacing.
 */
package app.theme.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.view.ThemeFeedView

/** Gutters of the two-column theme grid, as WallpaperSpacingDecoration; the "more" cell gets none. */
class ThemeFeedDecoration(val feedView: ThemeFeedView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == feedView.themeList.size) return
        val spacing = (8 * parent.resources.displayMetrics.density).toInt()
        // Only the first row, positions 0 and 1, gets no top gap.
        val top = if (position >= 2) spacing / 2 else 0
        // Even positions sit in the left column, with full spacing on the outer edge and half
        // toward the neighbour: at density 2 the spacing is 16, so the left offset is 16 and the
        // right is 8.
        if (position % 2 == 0) outRect.set(spacing, top, spacing / 2, spacing / 2)
        else outRect.set(spacing / 2, top, spacing, spacing / 2)
    }
}
