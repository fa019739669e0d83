package app.icons

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.theme.ThemeShape

/** One preview icon: the app's bitmap, its colour and own shape, and the icon drawn with the theme. */
class IconItem(val bitmap: Bitmap?, val color: Int, val shape: ThemeShape?) {
    var icon: Drawable? = null
}
