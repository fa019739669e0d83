/*
 * Callback run when the system wallpaper has changed.
 */
package app.tasks

interface WallpaperChangeListener {
    fun onWallpaperChange()
}
