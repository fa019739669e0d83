package com.android.colorpicker.ui

import android.content.Context
import com.liveeffectlib.colorpicker.ColorSelector

/** The swatch row whose "+" opens the MaterialDialog variant (ClickDispatcher3 kind 13). */
class ColorPickerPalette(context: Context, owner: ColorSelector?, colors: IntArray) :
    com.liveeffectlib.ui.ColorPickerPalette(context, owner, colors, 13)
