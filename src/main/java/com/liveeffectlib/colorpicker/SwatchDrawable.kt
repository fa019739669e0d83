/*
 * Drawable that fills its bounds with swatchPaint's colour; alpha and colour filter go to that
 * same paint, and opacity is always reported as translucent. swatchColor is kept alongside, but
 * drawing reads only the paint.
 */
package com.liveeffectlib.colorpicker

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Fills its bounds with the chosen colour. */
class SwatchDrawable : Drawable() {
    var swatchColor = 0
    val swatchPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) = canvas.drawRect(bounds, swatchPaint)
    override fun setAlpha(alpha: Int) { swatchPaint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { swatchPaint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
