/*
 * HSV colour picker view whose state is hsv and alphaValue. setColor and touches change that
 * state, null the shaders that depend on it and redraw; onDraw then rebuilds each nulled shader
 * from the current size and state. A touch is read as fractions of the saturation/value square and
 * sets the hue, the alpha, or the saturation and value, depending on the region touched.
 */
package com.liveeffectlib.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** HSV picker: saturation/value square, hue bar on the right, optional alpha bar at the bottom. */
class ColorPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var alphaSliderEnabled = false
    var satValShader: Shader? = null
    var hueShader: Shader? = null
    var alphaShader: Shader? = null
    var onColorChanged: ((Int) -> Unit)? = null
    private val hsv = floatArrayOf(0f, 0f, 0f)
    private var alphaValue = 255
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 24 dp in pixels. The square leaves 1.5 bars at the right, and at the bottom when alpha is
     * on, so half a bar separates it from each bar.
     */
    private val bar = 24 * resources.displayMetrics.density

    fun currentColor() = Color.HSVToColor(alphaValue, hsv)

    fun setColor(color: Int, notify: Boolean) {
        alphaValue = Color.alpha(color)
        Color.colorToHSV(color, hsv)
        satValShader = null
        alphaShader = null
        invalidate()
        if (notify) onColorChanged?.invoke(color)
    }

    private fun squareWidth() = width - bar * 1.5f
    private fun squareHeight() = height - if (alphaSliderEnabled) bar * 1.5f else 0f

    override fun onDraw(canvas: Canvas) {
        val w = squareWidth()
        val h = squareHeight()
        // A white-to-black gradient downward multiplied by a white-to-pure-hue gradient across:
        // value falls downward, saturation rises to the right, and the top-right corner is the
        // pure hue.
        if (satValShader == null) satValShader = ComposeShader(
            LinearGradient(0f, 0f, 0f, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
            LinearGradient(0f, 0f, w, 0f, Color.WHITE, Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f)), Shader.TileMode.CLAMP),
            PorterDuff.Mode.MULTIPLY)
        if (hueShader == null) hueShader = LinearGradient(0f, 0f, 0f, h,
            IntArray(7) { Color.HSVToColor(floatArrayOf(360f - it * 60f, 1f, 1f)) }, null, Shader.TileMode.CLAMP)
        paint.shader = satValShader
        canvas.drawRect(0f, 0f, w, h, paint)
        paint.shader = hueShader
        canvas.drawRect(width - bar, 0f, width.toFloat(), h, paint)
        if (alphaSliderEnabled) {
            if (alphaShader == null) alphaShader = LinearGradient(0f, 0f, w, 0f,
                currentColor() or -0x1000000, currentColor() and 0xFFFFFF, Shader.TileMode.CLAMP)
            paint.shader = alphaShader
            canvas.drawRect(0f, height - bar, w, height.toFloat(), paint)
        }
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawCircle(hsv[1] * w, (1 - hsv[2]) * h, bar / 3, paint)
        val hueY = (1 - hsv[0] / 360f) * h
        canvas.drawRect(width - bar, hueY - 2, width.toFloat(), hueY + 2, paint)
        paint.style = Paint.Style.FILL
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fx = (event.x / squareWidth()).coerceIn(0f, 1f)
        val fy = (event.y / squareHeight()).coerceIn(0f, 1f)
        // This is checked before the alpha bar, so the bottom-right overlap sets hue; e.g. a touch
        // a quarter of the way down gives hue 270.
        if (event.x > width - bar) {
            hsv[0] = (1 - fy) * 360f
            satValShader = null
        } else if (alphaSliderEnabled && event.y > height - bar) {
            alphaValue = (255 * (1 - fx)).toInt()
        } else {
            hsv[1] = fx
            hsv[2] = 1 - fy
        }
        alphaShader = null
        invalidate()
        onColorChanged?.invoke(currentColor())
        return true
    }
}
