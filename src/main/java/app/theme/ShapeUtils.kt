/*
 * Helpers for drawing icons into fixed-size bitmaps, reading the status-bar height, converting dp
 * to pixels and checking connectivity. applyTrayEffect builds on toBitmap: it draws the icon at
 * 192 pixels, then puts a blurred, faded copy of its alpha under it on a 200-pixel canvas.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build

object ShapeUtils {
    @JvmField
    val supportsRtl = Build.VERSION.SDK_INT >= 17

    @JvmStatic
    fun statusBarHeight(activity: Activity?): Int {
        // A null activity yields 0 instead of throwing.
        val res = activity?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such dimen exists, so 0 is the fallback height.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The icon lifted off its tray: a soft shadow of its outline drawn below it. */
    @JvmStatic
    fun applyTrayEffect(activity: Activity?, icon: Drawable): Drawable {
        val bitmap = toBitmap(icon, 192)
        val out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val shadow = bitmap.extractAlpha(Paint().apply { maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL) }, null)
        // The shadow is drawn first, 8 pixels lower than the icon, at alpha 0x60 (about 38%), so
        // the icon covers its upper part.
        canvas.drawBitmap(shadow, 4f, 8f, Paint().apply { alpha = 0x60 })
        canvas.drawBitmap(bitmap, 4f, 0f, null)
        return BitmapDrawable(activity?.resources, out)
    }

    @JvmStatic
    fun toBitmap(drawable: Drawable, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
