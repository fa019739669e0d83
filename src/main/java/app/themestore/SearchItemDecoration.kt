/*
 * Gives each search card half spacing on its top, bottom and inner side and full spacing on its
 * outer side. Even positions are taken as the left column.
 */
package app.themestore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.ThemeSearchMainActivity

class SearchItemDecoration(
    val activity: ThemeSearchMainActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childPos = parent.getChildAdapterPosition(view)
        // A position equal to the result count gets no offsets.
        if (childPos == activity.items.size) return
        val space = activity.spacing / 2

        if (childPos % 2 == 0) {
            outRect.set(activity.spacing, space, space, space)
        } else {
            outRect.set(space, space, activity.spacing, space)
        }
    }
}
