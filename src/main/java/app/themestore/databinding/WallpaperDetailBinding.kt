/*
 * Finds the wallpaper detail's list, like icon, like count and name views once, when constructed,
 * and exposes them as non-null fields.
 */
package app.themestore.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R

/** Binding of R.layout.wallpaper_detail. */
class WallpaperDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * A missing id throws a NullPointerException here, at construction, rather than at first use.
     */
    val recycler = root.findViewById<RecyclerView>(R.id.recycler)!!
    val likeIcon = root.findViewById<ImageView>(R.id.likeIcon)!!
    val countText = root.findViewById<TextView>(R.id.countText)!!
    val nameText = root.findViewById<TextView>(R.id.nameText)!!

    companion object {
        /**
         * JvmStatic lets Java callers use WallpaperDetailBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            WallpaperDetailBinding(inflater.inflate(R.layout.wallpaper_detail, parent, attach))
    }
}
