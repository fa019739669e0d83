package app.theme.feed

import com.launcher.theme.store.view.LiveWallpaperFeedView
import com.launcher.theme.store.view.WallpaperFeedView

/** Shows the live wallpapers the view has loaded. */
fun loadFeed(view: LiveWallpaperFeedView) = view.showItems()

/** Shows the wallpapers the view has loaded. */
fun loadWallpaperFeed(view: WallpaperFeedView) = view.adapter.notifyDataSetChanged()
