/*
 * Sets each card's margins in the two-column detail grid. Even positions are the left column and
 * odd ones the right; each card gets full spacing on its outer edge and half on its inner edge.
 */
package app.themestore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.ThemeDetailActivity
import app.theme.ShapeUtils

class DetailItemDecoration(
    val activity: ThemeDetailActivity,
    val adapter: DetailAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val space = activity.spacing / 2
        // The last two items get extra bottom room
        val bottomSpacing = if (position == activity.themes.size - 1 || position == activity.themes.size - 2) {
            ShapeUtils.dpToPx(adapter.context, 100f)
        } else {
            space
        }

        if (position % 2 == 0) {
            // The first row, positions 0 and 1, has no top gap.
            val topSpacing = if (position < 2) 0 else space
            outRect.set(activity.spacing, topSpacing, space, bottomSpacing)
        } else {
            val topSpacing = if (position < 2) 0 else space
            outRect.set(space, topSpacing, activity.spacing, bottomSpacing)
        }
    }
}
