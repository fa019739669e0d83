package com.model.creative.launcher.folder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout

/** Preview of a super folder's grid: one cell per slot of spanX columns by spanY rows. */
class FolderSuperLayout(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {
    fun updateGridLayout(spanX: Int, spanY: Int) {
        removeAllViews()
        columnCount = spanX
        rowCount = spanY
        val size = (40 * resources.displayMetrics.density).toInt()
        repeat(spanX * spanY) {
            addView(View(context).apply { setBackgroundColor(0xFF90A4AE.toInt()) }, LayoutParams().apply {
                width = size
                height = size
                setMargins(4, 4, 4, 4)
            })
        }
    }
}
