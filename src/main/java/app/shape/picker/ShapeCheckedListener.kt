/*
 * Handles a shape cell's checked change. It unchecks the previously checked cell, records the
 * cell's index across all pages on both fragment and config, sets the theme's shape and reloads
 * the preview bitmaps.
 */
package app.shape.picker

import android.widget.CompoundButton
import app.shape.ShapeType

/** A shape cell checked: it becomes the only checked cell and the theme's shape. */
class ShapeCheckedListener(
    val adapter: ShapePageAdapter,
    val fragment: ShapePickerFragment,
    val pageOffset: Int,
    val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecks return here, including the one set on the previous button, so clearing it does
        // not re-enter the rest.
        if (!isChecked) return
        val previous = fragment.selectedButton
        fragment.selectedButton = button
        if (previous !== button) previous?.isChecked = false
        // A pageOffset of 12 with index 3 gives 15.
        fragment.selectedIndex = pageOffset + index
        val item = button.tag as ShapeItem
        val config = fragment.themeConfig!!
        config.selectedIndex = fragment.selectedIndex
        // A null or unknown key yields ShapeType.NONE.
        config.shapeType = ShapeType.ofKey(item.key)
        // A null key is passed on as an empty string.
        fragment.setControlsEnabled(item.key ?: "")
        fragment.startBitmapLoading()
    }
}
