package com.android.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.liveeffectlib.colorpicker.ColorPickerView
import com.liveeffectlib.colorpicker.SwatchDrawable

/** The same dialog body under the short names the com.android.colorpicker code uses. */
class ColorPickerLayout(context: Context, attrs: AttributeSet?) : com.liveeffectlib.colorpicker.ColorPickerLayout(context, attrs) {
    val a: ColorPickerView get() = pickerView
    val c: SwatchDrawable? get() = swatchDrawable
    val d: EditText? get() = hexEdit
    val e: Boolean get() = hexEditable
    var g: Int get() = selectedColor; set(v) { selectedColor = v }
    fun a(color: Int) = showColorText(color)

    companion object {
        var h: Int
            get() = com.liveeffectlib.colorpicker.ColorPickerLayout.layoutMode
            set(v) { com.liveeffectlib.colorpicker.ColorPickerLayout.layoutMode = v }
    }
}
