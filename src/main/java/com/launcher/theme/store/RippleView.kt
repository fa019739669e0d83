package com.launcher.theme.store

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import app.tasks.CompleteListener
import app.tasks2.UiTask

/** A button whose tap spreads a ripple; completeListener is told when the ripple has finished. */
class RippleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var completeListener: CompleteListener? = null
    private var frame = -1
    private val paint = Paint().apply { color = 0x33000000 }

    init {
        isClickable = true
    }

    override fun performClick(): Boolean {
        frame = 0
        invalidate()
        return super.performClick()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (frame < 0) return
        canvas.drawCircle(width / 2f, height / 2f, Math.max(width, height) * frame / 20f, paint)
        if (++frame > 10) {
            frame = -1
            completeListener?.onComplete(this)
        } else {
            postDelayed(UiTask(this, 9), 10)
        }
    }
}
