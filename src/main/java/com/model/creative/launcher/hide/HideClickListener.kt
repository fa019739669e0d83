package com.model.creative.launcher.hide

import android.view.View
import app.shape.picker.ShapePickerFragment

/** kind 2: the shape picker's option button shows or hides the shape options. */
class HideClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val binding = (target as ShapePickerFragment).binding
                val visibility = if (binding.tintOptions.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                binding.tintOptions.visibility = visibility
                binding.loadModeOptions.visibility = visibility
                binding.sizeControls.visibility = visibility
            }
        }
    }
}
