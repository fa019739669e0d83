/*
 * A vertical list of live wallpaper names. startLoading parses the "live_wallpapers.json"
 * catalogue into items on the IO dispatcher and attaches a CompletionCallback for when that job
 * ends. showItems builds one padded TextView per item, each with its own ClickActionHandler.
 */
package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.shape.picker.ClickActionHandler
import app.shape.picker.CompletionCallback
import app.theme.feed.fetchCatalogue
import com.liveeffectlib.wallpaper.WallpaperItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The live wallpaper feed (live_wallpapers.json of the theme server); a tap previews the wallpaper. */
class LiveWallpaperFeedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), CoroutineScope by MainScope() {
    var items: List<WallpaperItem> = ArrayList()

    init {
        orientation = VERTICAL
    }

    fun startLoading() {
        launch(Dispatchers.IO) {
            // items is reassigned from an IO thread, and showItems shows whatever list is current
            // when it runs, which is the empty initial list before this assignment.
            items = WallpaperItem.parse(fetchCatalogue("live_wallpapers.json"))
        }.invokeOnCompletion(CompletionCallback(this, 2))
    }

    fun showItems() {
        // Clears old rows so repeated calls do not duplicate them.
        removeAllViews()
        for (item in items) {
            addView(TextView(context).apply {
                text = item.name
                setPadding(24, 24, 24, 24)
                setOnClickListener(ClickActionHandler(2, this@LiveWallpaperFeedView, item))
            })
        }
    }
}
