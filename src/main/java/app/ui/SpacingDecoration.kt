/*
 * Adds the same inset on all four sides of each item, so neighbouring cells sit two gaps apart.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An even gap of 4dp around every cell. */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // At density 2.75, 4dp becomes 11px after toInt truncates.
        val gap = (4 * parent.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
