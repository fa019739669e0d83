/*
 * View that draws the bitmap unscaled at its top-left with red dots on the anchor points, so the
 * points are in bitmap pixels. Resetting or dragging a point calls the listener and redraws.
 */
package com.liveeffectlib.picmotion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Shows the picture with its motion anchor points; a point can be dragged. */
class TextureCoordinateView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    interface OnCoordinatesChangedListener {
        fun onCoordinatesChanged()
    }

    val points: MutableList<PointF> = ArrayList()
    var selectedPoint: PointF? = null
    var listener: OnCoordinatesChangedListener? = null
    var bitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    /** Puts the anchors at the four corners of the picture. */
    fun resetCoordinates() {
        points.clear()
        // Without a bitmap the list stays empty, yet the listener is still called.
        bitmap?.let {
            val w = it.width.toFloat()
            val h = it.height.toFloat()
            points += listOf(PointF(0f, 0f), PointF(w, 0f), PointF(0f, h), PointF(w, h))
        }
        listener?.onCoordinatesChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        for (p in points) canvas.drawCircle(p.x, p.y, 12f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A press grabs the first point within 48 pixels; where two points are that close, the
            // earlier one in the list wins.
            MotionEvent.ACTION_DOWN -> selectedPoint = points.firstOrNull { Math.hypot((it.x - event.x).toDouble(), (it.y - event.y).toDouble()) < 48 }
            MotionEvent.ACTION_MOVE -> selectedPoint?.let {
                it.set(event.x, event.y)
                listener?.onCoordinatesChanged()
                invalidate()
            }
            else -> selectedPoint = null
        }
        return true
    }
}
