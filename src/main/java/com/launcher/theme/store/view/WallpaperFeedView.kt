/*
 * Holds a grid of catalogue wallpapers whose RecyclerView takes WallpaperFeedAdapter's layout
 * manager and spacing. It also exposes itemSpacing and a fixed columnCount of 2. Construction
 * immediately fetches and parses "wallpapers.json" on the IO dispatcher. The result replaces the
 * contents of wallpaperList under that list's lock and becomes WallpaperFileUtils.cachedFiles, and
 * then CompletionCallback runs.
 */
package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.CompletionCallback
import app.theme.feed.fetchCatalogue
import app.theme.feed.WallpaperFeedAdapter
import bean.WallpaperBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import wallpaper.WallpaperFileUtils

/** The store's wallpaper feed, loaded from the theme server's catalogue (wallpapers.json). */
class WallpaperFeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), CoroutineScope by MainScope() {
    val wallpaperList: MutableList<WallpaperBean> = ArrayList()
    /**
     * 8 dp converted to pixels and truncated, so a density of 2.75 gives 22.
     */
    val itemSpacing = (8 * resources.displayMetrics.density).toInt()
    val columnCount = 2
    val recyclerView = RecyclerView(context)
    val adapter = WallpaperFeedAdapter(this)

    init {
        recyclerView.layoutManager = adapter.layoutManager
        recyclerView.addItemDecoration(adapter.spacingDecoration)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        launch(Dispatchers.IO) {
            val list = WallpaperBean.parse(fetchCatalogue("wallpapers.json"))
            // Clear and addAll share one lock, so a reader that synchronises on the same list
            // never sees it half-filled.
            synchronized(wallpaperList) {
                wallpaperList.clear()
                wallpaperList.addAll(list)
            }
            // Publishes the parsed list object itself, not the copy held in wallpaperList.
            WallpaperFileUtils.cachedFiles = list
        }.invokeOnCompletion(CompletionCallback(this, 3))
    }
}
