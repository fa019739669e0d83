package app.shape.picker

/** Shows the related wallpapers gathered in fragment.items. */
fun reloadWallpapers(fragment: WallpaperDetailFragment) = fragment.adapter.notifyDataSetChanged()
