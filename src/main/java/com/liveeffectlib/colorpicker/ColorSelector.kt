package com.liveeffectlib.colorpicker

import android.graphics.Color
import androidx.fragment.app.Fragment

/** Owner of the colour palettes: holds the start colour and receives the colour the user picks. */
class ColorSelector : Fragment() {
    var showAlpha = false
    var initialColor = Color.BLACK
    var onColorSelected: ((Int) -> Unit)? = null

    fun selectColor(color: Int) {
        initialColor = color
        onColorSelected?.invoke(color)
    }
}
