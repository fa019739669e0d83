package app.shape.picker

import android.graphics.drawable.Drawable
import app.theme.ThemeShape

/** One shape cell: a theme's own shape (drawable, entry) or a built-in one (iconRes, key). */
class ShapeItem(val label: String, val drawable: Drawable?, val iconRes: Int, val key: String?) {
    var entry: ThemeShape? = null

    constructor(label: String, drawable: Drawable?) : this(label, drawable, 0, null)

    constructor(label: String, iconRes: Int, key: String) : this(label, null, iconRes, key)
}
