package app.themestore

import android.app.Activity
import android.view.View
import app.shape.picker.ClickActionHandler
import bean.WallpaperBean

/** One wallpaper of the search results; a tap opens the wallpaper's detail. */
class ThemeSearchHolder(val activity: Activity, itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    fun bind(bean: WallpaperBean) = itemView.setOnClickListener(ClickActionHandler(4, this, bean))
}
