package app.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.shape.ShapeType

/** The icon shape settings of a theme: the shape, its fill (tint), the load mode and the icon size. */
class ThemeConfig {
    var shapes: List<ThemeShape>? = ArrayList()
    /** flags[0]: adaptive load mode (the icon fills its shape). */
    val flags = BooleanArray(1)
    var sizeScale = 1f
    var shapeType: ShapeType? = null
    var selectedIndex = 0
    var useDefault = true
    var tint = 0

    /** Draws icon inside the chosen shape filled with its own color (useDefault) or the tint. */
    fun applyShape(context: Context?, icon: Drawable, color: Int, shape: ThemeShape?): Drawable {
        val mask = shape?.drawable
            ?: shapeType?.takeIf { it != ShapeType.NONE }?.let { ContextCompat.getDrawable(context!!, it.mask) }
            ?: shapes?.getOrNull(selectedIndex)?.drawable ?: return icon
        val s = 192
        val d = (s * (1.2f - sizeScale) / 2).toInt().coerceAtLeast(0)
        val inset = d + if (flags[0]) 0 else s / 8
        fun masked(draw: (Canvas) -> Unit): Bitmap {
            val bitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            mask.setBounds(d, d, s - d, s - d)
            mask.draw(canvas)
            canvas.saveLayer(null, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
            draw(canvas)
            canvas.restore()
            return bitmap
        }
        val out = masked { it.drawColor(if (useDefault) color else tint) }
        Canvas(out).drawBitmap(masked { icon.setBounds(inset, inset, s - inset, s - inset); icon.draw(it) }, 0f, 0f, null)
        return BitmapDrawable(context?.resources, out)
    }
}
