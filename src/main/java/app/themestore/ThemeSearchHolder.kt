package app.themestore

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.ClickActionHandler
import bean.WallpaperBean

/** Holds the search screen for its wallpaper results: a tap on a result (tagged with its bean) opens the wallpaper's detail. */
class ThemeSearchHolder(val activity: Activity) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = view.setOnClickListener(ClickActionHandler(4, this, view.tag as WallpaperBean))

    override fun onChildViewDetachedFromWindow(view: View) {}
}
