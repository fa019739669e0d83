/*
 * Adapter for the four-column preview grid. It shows one ImageView per entry of fragment.icons,
 * using the drawn themed icon when present and the raw bitmap otherwise. The layout manager and
 * spacing decoration are exposed for the RecyclerView that hosts it.
 */
package app.shape.picker

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The preview grid: each of fragment.icons drawn with the current shape settings. */
class ShapeGridAdapter(val fragment: ShapePickerFragment, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 4)
    /**
     * 8 dp in pixels, truncated: at density 2.0 it is 16 px.
     */
    private val space = (8 * context.resources.displayMetrics.density).toInt()
    val spacingDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        // Every side gets the same offset, so neighbouring cells sit two spaces apart.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
            outRect.set(space, space, space, space)
    }

    /**
     * The count reads fragment.icons directly, so the fragment must notify after changing that
     * list.
     */
    override fun getItemCount() = fragment.icons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ImageView(context)
        // The cell height is six spaces, which is 96 px at density 2.0.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, space * 6)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Until item.icon has been drawn, the raw bitmap is shown.
        val item = fragment.icons[position]
        (holder.itemView as ImageView).setImageDrawable(item.icon ?: BitmapDrawable(context.resources, item.bitmap))
    }
}
