package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.theme.feed.ScrollForwardListener

/** Behavior of the wallpaper detail header: it listens to the scrolls of the list below it. */
class WallpaperDetailHeadBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var list: RecyclerView? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency !is RecyclerView) return false
        if (list == null) {
            list = dependency
            dependency.addOnScrollListener(ScrollForwardListener(this, dependency))
        }
        return true
    }
}
