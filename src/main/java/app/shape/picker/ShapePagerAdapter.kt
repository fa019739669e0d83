/*
 * Gives the shape pager one page per columns*rows shape items, rounding up. Each page is an
 * inflated RecyclerView with a fresh ShapePageAdapter for its index and a vertical grid that spans
 * columns.
 */
package app.shape.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R

class ShapePagerAdapter(private val fragment: ShapePickerFragment) :
    RecyclerView.Adapter<PageHolder>() {
    override fun getItemCount(): Int {
        // Ceiling division: 30 items at 8 per page give 3 full pages plus a remainder of 6, so 4
        // pages.
        var pageCount: Int = fragment.shapeItems.size / (fragment.columns * fragment.rows)
        if (fragment.shapeItems.size % (fragment.columns * fragment.rows) > 0) pageCount++
        return pageCount
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val pageAdapter = ShapePageAdapter(fragment)
        pageAdapter.pageIndex = position
        val recyclerView: RecyclerView = holder.recyclerView
        recyclerView.adapter = pageAdapter
        recyclerView.layoutManager =
            GridLayoutManager(fragment.activity, fragment.columns, GridLayoutManager.VERTICAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = LayoutInflater.from(fragment.activity)
            .inflate(R.layout.grid_view, parent, false)
        return PageHolder(view as RecyclerView)
    }
}
