package com.launcher.theme.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.model.creative.launcher.R

/** Binding of R.layout.theme_more_item. */
class ThemeMoreItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val moreButton = root.findViewById<View>(R.id.moreButton)!!
}
