/*
 * Makes the search grid's cell after the last item span two columns, and every other cell one.
 */
package app.themestore

import androidx.recyclerview.widget.GridLayoutManager
import com.launcher.theme.store.ThemeSearchMainActivity

class SearchSpanSizeLookup(val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == activity.items.size) 2 else 1
}
