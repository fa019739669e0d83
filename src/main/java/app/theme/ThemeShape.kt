package app.theme

import android.graphics.drawable.Drawable

/** A shape mask that a theme brings for its icons. */
class ThemeShape(val drawable: Drawable?)
