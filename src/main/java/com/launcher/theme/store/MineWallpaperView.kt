package com.launcher.theme.store

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import wallpaper.WallpaperFileUtils

/** The "mine" wallpapers page: one row per saved wallpaper. */
class MineWallpaperView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun loadContent(o: Any?) {
        removeAllViews()
        WallpaperFileUtils.listWallpapers().forEach { addView(TextView(context).apply { text = File(it).name; tag = it }) }
    }
}
