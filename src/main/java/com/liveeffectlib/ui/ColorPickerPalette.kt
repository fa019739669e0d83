/*
 * Table with a single row: a 40 dp square for each given colour, then a "+" cell. A colour click
 * passes that colour to colorOwner's selectColor and does nothing while colorOwner is null. The
 * "+" click goes to a ClickDispatcher3 built with this palette and customKind, which defaults to
 * 2.
 */
package com.liveeffectlib.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.listeners.ClickDispatcher3
import com.liveeffectlib.colorpicker.ColorSelector

/** A row of colour swatches; the last one, "+", opens the custom-colour dialog (ClickDispatcher3 kind [customKind]). */
open class ColorPickerPalette(context: Context, owner: ColorSelector?, colors: IntArray, customKind: Int = 2) : TableLayout(context) {
    var colorOwner: ColorSelector? = owner

    init {
        val row = TableRow(context)
        // 40 dp in pixels, e.g. 120 at density 3.
        val size = (40 * resources.displayMetrics.density).toInt()
        for (color in colors) {
            val swatch = View(context)
            swatch.setBackgroundColor(color)
            swatch.setOnClickListener { colorOwner?.selectColor(color) }
            row.addView(swatch, TableRow.LayoutParams(size, size))
        }
        val custom = TextView(context)
        custom.text = "+"
        custom.gravity = Gravity.CENTER
        custom.setOnClickListener(ClickDispatcher3(this, customKind))
        row.addView(custom, TableRow.LayoutParams(size, size))
        addView(row)
    }
}
