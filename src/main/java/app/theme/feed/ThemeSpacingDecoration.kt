/*
 * Sets only horizontal offsets for items in a row. Both spacings are read from dimension resources
 * on every call and stored in the fields. The first and last items get the outer spacing on their
 * outside edge, every other edge gets the inner spacing, and the sides swap when the layout is
 * right-to-left.
 */
package app.theme.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme.ShapeUtils
import com.model.creative.launcher.R

class ThemeSpacingDecoration : RecyclerView.ItemDecoration() {
    val includeEdges = true
    var outerSpacing: Int = 0
    var innerSpacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter the rect is returned unchanged.
        val adapter = parent.adapter ?: return
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        outerSpacing = parent.resources.getDimension(R.dimen.theme_store_segment_space_start).toInt()
        innerSpacing = parent.resources.getDimension(R.dimen.theme_store_segment_space_inner).toInt()

        // The layout counts as left-to-right unless ShapeUtils.supportsRtl is set and the view's
        // direction is not LTR.
        val isLayoutLtr = !(ShapeUtils.supportsRtl && parent.layoutDirection != View.LAYOUT_DIRECTION_LTR)

        // The first and last items get the outer spacing on their outside edge
        if (childAdapterPosition == 0) {
            outRect.left = if (isLayoutLtr) outerSpacing else innerSpacing
            if (isLayoutLtr) {
                outRect.right = innerSpacing
                return
            } else {
                outRect.right = outerSpacing
                return
            }
        } else if (includeEdges && childAdapterPosition == adapter.itemCount - 1) {
            outRect.right = if (isLayoutLtr) outerSpacing else innerSpacing
            outRect.left = if (isLayoutLtr) innerSpacing else outerSpacing
            return
        } else {
            // Top and bottom are never set here, so they keep whatever the caller passed in.
            outRect.left = innerSpacing
            outRect.right = innerSpacing
        }
    }
}
