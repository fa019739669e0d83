package app.themestore

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.ClickActionHandler
import bean.WallpaperBean

/** Gives each wallpaper result of the search screen, once attached, a tap that opens the wallpaper's detail (a result is tagged with its bean). */
class WallpaperResultAttachListener(val activity: Activity) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = view.setOnClickListener(ClickActionHandler(4, this, view.tag as WallpaperBean))

    override fun onChildViewDetachedFromWindow(view: View) {}
}
