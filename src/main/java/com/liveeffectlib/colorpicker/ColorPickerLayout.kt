/*
 * Custom-colour dialog body that keeps the picker, the hex field and the swatch in step once
 * inflated. A picker change calls select and rewrites the hex text. An editor action on the hex
 * field parses the text, moves the picker without notifying and calls select.
 */
package com.liveeffectlib.colorpicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.model.creative.launcher.R

/** Body of the custom-colour dialog: the picker, a hex field and a swatch of the chosen colour. */
open class ColorPickerLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var pickerView: ColorPickerView
    var swatchDrawable: SwatchDrawable? = null
    var hexEdit: EditText? = null
    var hexEditable = false
    var selectedColor = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The !! makes inflation fail when the picker is missing, while the hex field and the
        // swatch are optional.
        pickerView = findViewById<ColorPickerView>(R.id.color_picker_view)!!
        hexEdit = findViewById(R.id.color_hex_edit)
        hexEditable = hexEdit != null
        swatchDrawable = SwatchDrawable().also { findViewById<View>(R.id.color_swatch)?.background = it }
        pickerView.onColorChanged = {
            select(it)
            showColorText(it)
        }
        hexEdit?.setOnEditorActionListener { v, _, _ ->
            try {
                val color = Color.parseColor(v.text.toString())
                // Not notifying keeps the picker's callback from rewriting the text while it is
                // being edited.
                pickerView.setColor(color, false)
                select(color)
            } catch (e: IllegalArgumentException) {
            }
            false
        }
    }

    private fun select(color: Int) {
        selectedColor = color
        swatchDrawable?.let {
            it.swatchColor = color
            it.swatchPaint.color = color
            it.invalidateSelf()
        }
    }

    fun showColorText(color: Int) {
        // 0x80FF0000 shows as #80FF0000 when the alpha slider is on, and otherwise as #FF0000 with
        // the alpha masked off.
        hexEdit?.setText(if (pickerView.alphaSliderEnabled) String.format("#%08X", color) else String.format("#%06X", color and 0xFFFFFF))
    }

    companion object {
        @JvmField
        var layoutMode = 0
    }
}
