/*
 * Applies the tint radio choice to the theme config and reloads the preview bitmaps.
 */
package app.shape.picker

import android.graphics.Color
import android.widget.RadioGroup
import com.model.creative.launcher.R

/** The tint radios: the icon's own colour, or a fixed fill of the shape. */
class ShapeSelectionListener(val fragment: ShapePickerFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val config = fragment.themeConfig!!
        // useDefault is true only for the useDefault radio; any other id clears it.
        config.useDefault = checkedId == R.id.useDefault
        // An id outside these four keeps the previous tint.
        when (checkedId) {
            R.id.tintTransparent -> config.tint = 0
            // White with alpha 0x88 (136 of 255), about 53% opaque.
            R.id.tint10 -> config.tint = 0x88FFFFFF.toInt()
            R.id.tintWhite -> config.tint = Color.WHITE
            R.id.tintBlack -> config.tint = Color.BLACK
        }
        fragment.startBitmapLoading()
    }
}
