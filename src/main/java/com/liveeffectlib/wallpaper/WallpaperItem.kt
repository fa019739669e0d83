package com.liveeffectlib.wallpaper

import java.io.Serializable
import org.json.JSONArray

/** One live wallpaper of the store: its name, thumbnail and download url. */
class WallpaperItem(val name: String, val thumbUrl: String, val url: String) : Serializable {
    companion object {
        @JvmStatic
        fun parse(array: JSONArray) = (0 until array.length()).map {
            val o = array.getJSONObject(it)
            WallpaperItem(o.getString("name"), o.optString("thumb"), o.optString("url"))
        }
    }
}
