package com.launcher.theme.store

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ApiRequestBuilder
import app.theme.feed.SwitchLambda
import app.themestore.DetailAdapter
import app.themestore.WallpaperThumbnailAdapter
import bean.ThemeEntry
import com.model.creative.launcher.R
import config.ThemeConfig
import kotlinx.coroutines.*
import org.json.JSONArray

/** A theme (extra "theme_data"): its preview pictures, then the other store themes. */
class ThemeDetailActivity : Activity(), CoroutineScope by MainScope() {
    @JvmField
    var themes: List<ThemeEntry> = ArrayList()
    @JvmField
    var spacing = 0
    private val detail = ThemeDetail()

    fun detail(): ThemeDetail = detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spacing = resources.getDimensionPixelSize(R.dimen.space_small_x)
        val name = (intent.getSerializableExtra("theme_data") as ThemeEntry?)?.name
        val strip = RecyclerView(this)
        val thumbnails = WallpaperThumbnailAdapter(this, this)
        strip.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        strip.addItemDecoration(thumbnails.decoration)
        strip.adapter = thumbnails
        val grid = RecyclerView(this)
        val adapter = DetailAdapter(this, this)
        grid.layoutManager = adapter.layoutManager
        grid.addItemDecoration(adapter.decoration)
        grid.adapter = adapter
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(strip)
        root.addView(grid, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        launch {
            try {
                val json = withContext(Dispatchers.IO) {
                    JSONArray(ApiRequestBuilder.execute(Bundle(), ThemeConfig.serverUrl + "themes.json"))
                }
                for (i in 0 until json.length()) {
                    val pictures = json.getJSONObject(i).optJSONArray("pictures")
                    if (json.getJSONObject(i).getString("name") == name && pictures != null) {
                        detail.pictures = (0 until pictures.length()).map { pictures.getString(it) }
                    }
                }
                themes = ThemeEntry.parse(json).filter { it.name != name }
                thumbnails.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.invokeOnCompletion(SwitchLambda(adapter, 2))
    }
}
