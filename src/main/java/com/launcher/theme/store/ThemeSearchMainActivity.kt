package com.launcher.theme.store

import android.app.Activity
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.ApiRequestBuilder
import app.themestore.SearchAdapter
import app.themestore.WallpaperSearchAdapter
import app.themestore.WallpaperResultAttachListener
import bean.ThemeEntry
import bean.WallpaperBean
import com.model.creative.launcher.R
import config.ThemeConfig
import kotlinx.coroutines.*
import org.json.JSONArray

/** Searches the store catalogue by name: themes, or in searchMode 1 wallpapers (by name or tag). */
class ThemeSearchMainActivity : Activity(), CoroutineScope by MainScope() {
    @JvmField
    var items: List<ThemeEntry> = ArrayList()
    @JvmField
    var spacing = 0
    val wallpapers = ArrayList<WallpaperBean>()
    lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spacing = resources.getDimensionPixelSize(R.dimen.space_small_x)
        val input = EditText(this)
        input.setSingleLine()
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        input.setText(intent.getStringExtra("query"))
        input.setOnEditorActionListener { v, _, _ -> search(v.text.toString()); true }
        list = RecyclerView(this)
        if (searchMode == 1) {
            val adapter = WallpaperSearchAdapter(this, wallpapers)
            list.layoutManager = adapter.layoutManager
            list.addItemDecoration(adapter.decoration)
            list.adapter = adapter
            // In a typed wallpaper search (no album query) a WallpaperResultAttachListener makes the results open their detail.
            if (!intent.hasExtra("query")) list.addOnChildAttachStateChangeListener(WallpaperResultAttachListener(this))
        } else {
            val adapter = SearchAdapter(this)
            list.layoutManager = adapter.layoutManager
            list.addItemDecoration(adapter.decoration)
            list.adapter = adapter
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(input)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)
        search(input.text.toString())
    }

    fun search(query: String) = launch {
        val q = query.trim().lowercase()
        try {
            val json = withContext(Dispatchers.IO) {
                JSONArray(ApiRequestBuilder.execute(Bundle(), ThemeConfig.serverUrl + if (searchMode == 1) "wallpapers.json" else "themes.json"))
            }
            wallpapers.clear()
            if (searchMode == 1) {
                WallpaperBean.parse(json).filterTo(wallpapers) { w -> (w.tags + w.name).any { it.lowercase().contains(q) } }
            } else {
                items = ThemeEntry.parse(json).filter { it.name.lowercase().contains(q) }
            }
            list.adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var searchMode = 0
    }
}
