package com.model.creative.launcher

import android.view.View
import app.shape.picker.ShapePickerFragment

/** kind 3: the shape picker's back button closes the picker without applying. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (target as ShapePickerFragment).parentFragmentManager.popBackStack()
        }
    }
}
