/*
 * Bitmap helpers: a null-or-empty check for lists, scaling that keeps the aspect ratio with the
 * longer side set to a target size, and cropping to a centred circle drawn on a new ARGB_8888
 * bitmap.
 */
package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object BitmapUtils {
    @JvmStatic
    fun hasItems(list: List<*>?) = list != null && list.isNotEmpty()

    /** The bitmap scaled so that its longer side is size. */
    @JvmStatic
    fun scaleToSize(bitmap: Bitmap, size: Int): Bitmap {
        // For example, a 400×200 bitmap with size 100 gives scale 0.25 and a 100×50 result.
        val scale = size.toFloat() / Math.max(bitmap.width, bitmap.height)
        // Each side is clamped to at least 1 px, so a 1000×1 bitmap at size 100 yields 100×1 and
        // not a zero height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.width * scale).toInt()), Math.max(1, (bitmap.height * scale).toInt()), true)
    }

    /** The largest centred circle of the bitmap. */
    @JvmStatic
    fun cropToCircle(bitmap: Bitmap): Bitmap {
        val d = Math.min(bitmap.width, bitmap.height)
        val out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(d / 2f, d / 2f, d / 2f, paint)
        // SRC_IN keeps the bitmap's pixels only where the opaque circle was drawn, so the corners
        // stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Negative offsets centre the longer axis; a 300×200 bitmap is drawn at (-50, 0) on a
        // 200×200 canvas.
        canvas.drawBitmap(bitmap, (d - bitmap.width) / 2f, (d - bitmap.height) / 2f, paint)
        return out
    }
}
