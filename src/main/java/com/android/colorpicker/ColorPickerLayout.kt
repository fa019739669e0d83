package com.android.colorpicker

import android.content.Context
import android.util.AttributeSet

/** The dialog body under the class name the theme_name_edit layout gives it. */
class ColorPickerLayout(context: Context, attrs: AttributeSet?) : com.liveeffectlib.colorpicker.ColorPickerLayout(context, attrs)
