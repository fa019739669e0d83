/*
 * Rebuilds the icon of each fragment icon item that has a bitmap: the theme shape is applied with
 * the item's color and shape, then the tray effect. Items with no bitmap keep their icon.
 */
package app.shape.picker

import android.graphics.drawable.BitmapDrawable
import app.theme.ShapeUtils

class LoadBitmapsJob(private val fragment: ShapePickerFragment) {
    operator fun invoke() {
        for (iconItem in fragment.icons) {
            iconItem.bitmap?.let { bitmap ->
                val icon = fragment.themeConfig!!.applyShape(
                    fragment.activity,
                    BitmapDrawable(bitmap),
                    iconItem.color,
                    iconItem.shape
                )
                iconItem.icon = ShapeUtils.applyTrayEffect(fragment.activity, icon)
            }
        }
    }
}
