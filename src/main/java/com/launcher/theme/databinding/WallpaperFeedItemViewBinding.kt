package com.launcher.theme.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.model.creative.launcher.R

/** Binding of R.layout.wallpaper_feed_item_view; the second name of each view is the detail grid's name for it. */
class WallpaperFeedItemViewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val likeCount = root.findViewById<TextView>(R.id.likeCount)!!
    val likeCountText = likeCount
    val wallpaperTag = root.findViewById<View>(R.id.wallpaperTag)!!
    val badge = wallpaperTag
    val wallpaperPreview = root.findViewById<ImageView>(R.id.wallpaperPreview)!!
    val thumbnail = wallpaperPreview
    val likeIcon = root.findViewById<ImageView>(R.id.likeIcon)!!
    val favoriteButton = likeIcon
}
