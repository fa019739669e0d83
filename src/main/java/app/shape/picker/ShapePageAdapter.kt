/*
 * Binds one page of the shape grid: pageIndex picks a window of columns*rows entries from the
 * fragment's shapeItems, and each cell shows a radio button with the item's label and its icon on
 * top. The cell at selectedIndex is checked and stored as the fragment's selectedButton. Each
 * button gets a ShapeCheckedListener that carries the page offset and the cell position.
 */
package app.shape.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import app.databinding.ShapeItemBinding
import kotlin.math.min

class ShapePageAdapter(private val fragment: ShapePickerFragment) :
    RecyclerView.Adapter<ShapeItemHolder>() {
    var pageIndex = 0

    override fun getItemCount(): Int {
        // With 2 rows and 4 columns a page holds 8, so for 30 items page 3 gets min(8, 30 - 24) =
        // 6 and earlier pages get 8.
        val n = fragment.columns * fragment.rows
        val itemCount = fragment.shapeItems.size - n * pageIndex
        return min(n, itemCount)
    }

    override fun onBindViewHolder(holder: ShapeItemHolder, index: Int) {
        val iconPadding = 0.45
        val layoutParams = holder.itemView.layoutParams
        // Each cell is 90% of the screen width split four ways and 1.1 times as tall; a 1080 px
        // screen gives 243 by 267.
        layoutParams.width = ((fragment.dm.widthPixels * 0.9 / 4.0).toInt())
        layoutParams.height = (layoutParams.width * 1.1f).toInt()
        holder.itemView.layoutParams = layoutParams
        val pageOffset = pageIndex * fragment.columns * fragment.rows
        val itemIndex = index + pageOffset
        val binding = holder.binding
        binding.radioButton.text = fragment.shapeItems[itemIndex].label
        if (itemIndex == fragment.selectedIndex) {
            binding.radioButton.isChecked = true
            fragment.selectedButton = binding.radioButton
        }
        // The icon comes from the item's own drawable, then from iconRes when it is positive, and
        // last from R.drawable.shared_shapes.
        var drawable = fragment.shapeItems[itemIndex].drawable
        if (drawable == null) {
            if (fragment.shapeItems[itemIndex].iconRes > 0) {
                drawable = AppCompatResources.getDrawable(
                    fragment.context!!,
                    fragment.shapeItems[itemIndex].iconRes
                )
            }
            if (drawable == null) {
                drawable = fragment.resources.getDrawable(R.drawable.shared_shapes)
            }
        }
        // The icon is 45% of the cell width, 109 px square for a 243 px cell.
        val iconSize = (layoutParams.width * iconPadding).toInt()
        drawable!!.setBounds(0, 0, iconSize, iconSize)
        binding.radioButton.setCompoundDrawables(null, drawable, null, null)
        binding.radioButton.tag = fragment.shapeItems[itemIndex]
        binding.radioButton.setOnCheckedChangeListener(ShapeCheckedListener(this, fragment, pageOffset, index))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeItemHolder {
        val binding: ShapeItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragment.activity),
            R.layout.shape_item, parent, false
        )
        return ShapeItemHolder(binding)
    }
}
