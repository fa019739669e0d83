/*
 * Vertical list of wallpaper strings shown as text rows. refresh gathers saved wallpapers, then
 * each theme folder's wallpaper.jpg, as the include flags allow. The class names of installed
 * wallpaper services go to a CompletionCallback over the same list. refresh then drops the rows
 * before pageIndex and redraws, so changes to the flags and to pageIndex show only on the next
 * refresh.
 */
package com.liveeffectlib.wallpaper

import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.CompletionCallback
import config.ThemeConfig
import java.io.File
import wallpaper.WallpaperFileUtils

/** The user's wallpapers: saved ones, those of downloaded themes and installed live wallpapers. */
class MineWallpaperRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var includeLocal = false
    var includeDownloaded = false
    var includeLive = false
    /** Pages of 30 rows; the list starts at this page. */
    var pageIndex = 0
    var items: List<String> = ArrayList()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position]
            }
        }
    }

    fun refresh() {
        val all = ArrayList<String>()
        if (includeLocal) all += WallpaperFileUtils.listWallpapers()
        if (includeDownloaded) {
            // listFiles is null when the folder is missing or unreadable, and ?. then adds
            // nothing; theme folders without a wallpaper.jpg are skipped.
            File(ThemeConfig.themeDir).listFiles()?.map { File(it, "wallpaper.jpg") }?.filter { it.exists() }?.forEach { all += it.path }
        }
        if (includeLive) {
            context.packageManager.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE), 0).map { it.serviceInfo.name }.forEach(CompletionCallback(all, 1))
        }
        // A pageIndex of 2 drops the first 60 strings, and a page past the end leaves the list
        // empty.
        items = all.drop(pageIndex * 30)
        adapter!!.notifyDataSetChanged()
    }
}
