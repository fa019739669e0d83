package wallpaper

import android.content.Context
import bean.WallpaperBean
import config.ThemeConfig
import java.io.File

/** Wallpaper favourites (a flag per key and the list of favourite ids) and the local wallpaper files. */
object WallpaperFileUtils {
    /** The wallpapers of the last loaded catalogue. */
    @JvmField
    var cachedFiles: Collection<WallpaperBean> = ArrayList()

    private fun prefs(c: Context?) = c!!.getSharedPreferences("wallpaper_favorite", Context.MODE_PRIVATE)

    private fun list(c: Context?) = HashSet(prefs(c).getStringSet("favorite_list", emptySet())!!)

    @JvmStatic
    fun isFavorite(c: Context?, key: String) = prefs(c).getBoolean(key, false)

    @JvmStatic
    fun setFavorite(c: Context?, key: String, favorite: Boolean) = prefs(c).edit().putBoolean(key, favorite).apply()

    @JvmStatic
    fun addFavorite(c: Context?, bean: WallpaperBean) =
        prefs(c).edit().putStringSet("favorite_list", list(c).apply { add(bean.id) }).apply()

    @JvmStatic
    fun removeFavorite(c: Context?, bean: WallpaperBean) =
        prefs(c).edit().putStringSet("favorite_list", list(c).apply { remove(bean.id) }).apply()

    @JvmStatic
    fun deleteFile(path: String) = File(path).delete()

    /** Full paths of the saved wallpapers in the store's wallpaper folder. */
    @JvmStatic
    fun listWallpapers(): ArrayList<String> {
        val files = File(ThemeConfig.themeDir, "wallpaper").listFiles() ?: return ArrayList()
        return files.filter { it.name.endsWith(".jpg") || it.name.endsWith(".png") }.mapTo(ArrayList()) { it.path }
    }
}
