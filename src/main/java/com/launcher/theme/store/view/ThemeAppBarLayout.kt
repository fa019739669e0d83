package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.shape.picker.CallbackRouter
import com.google.android.material.appbar.AppBarLayout

/** The store's app bar; it keeps the window insets it was given while it fits system windows. */
class ThemeAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    var lastInsets: WindowInsetsCompat? = null

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, CallbackRouter(this, 1))
    }
}
