package com.launcher.theme.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.model.creative.launcher.R

/** Binding of R.layout.wallpaper_feed_item_view. */
class WallpaperFeedItemViewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val likeCount = root.findViewById<TextView>(R.id.likeCount)!!
    val wallpaperTag = root.findViewById<View>(R.id.wallpaperTag)!!
    val wallpaperPreview = root.findViewById<ImageView>(R.id.wallpaperPreview)!!
    val likeIcon = root.findViewById<ImageView>(R.id.likeIcon)!!
}
