package app.theme.feed

import com.launcher.theme.store.view.LiveWallpaperFeedView
import com.launcher.theme.store.view.WallpaperFeedView
import config.ThemeConfig
import java.net.URL
import org.json.JSONArray

/** A catalogue of the theme server (e.g. "themes.json"); empty when it cannot be had. */
fun fetchCatalogue(name: String): JSONArray = try {
    JSONArray(URL(ThemeConfig.serverUrl + name).readText())
} catch (e: Exception) {
    JSONArray()
}

/** Shows the live wallpapers the view has loaded. */
fun loadFeed(view: LiveWallpaperFeedView) = view.showItems()

/** Shows the wallpapers the view has loaded. */
fun loadWallpaperFeed(view: WallpaperFeedView) = view.adapter.notifyDataSetChanged()
