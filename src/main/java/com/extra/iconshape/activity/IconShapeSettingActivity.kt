/*
 * Builds the settings screen in code around one ColorSelector fragment. The stored icon_color
 * seeds both the selector and the preview. The onColorSelected callback repaints the preview and
 * writes the choice back to the same preferences. Both palettes share that selector and are
 * handed, with the container and toggle button, to ExpandSection.
 */
package com.extra.iconshape.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.listeners.ClickDispatcher3
import com.liveeffectlib.colorpicker.ColorSelector
import com.liveeffectlib.ui.ColorPickerPalette
import expand.ExpandSection

/** Icon-shape settings: the icon colour, chosen from a short palette or, behind "more", a longer one. */
class IconShapeSettingActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("icon_shape_pref", MODE_PRIVATE)
        // After recreation the fragment manager returns the existing selector by tag, so no second
        // one is added. commitNow attaches a new selector synchronously before it is used below.
        val selector = supportFragmentManager.findFragmentByTag("color") as ColorSelector?
            ?: ColorSelector().also { supportFragmentManager.beginTransaction().add(it, "color").commitNow() }
        // Black is used when no colour has been stored yet.
        selector.initialColor = prefs.getInt("icon_color", Color.BLACK)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val back = Button(this)
        back.text = "Back"
        back.setOnClickListener(ClickDispatcher3(this, 8))
        root.addView(back)
        val preview = View(this)
        preview.setBackgroundColor(selector.initialColor)
        root.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
        // Reassigned on every onCreate, so a restored selector reports to this preview and these
        // preferences.
        selector.onColorSelected = {
            preview.setBackgroundColor(it)
            prefs.edit().putInt("icon_color", it).apply()
        }
        val toggle = Button(this)
        val container = FrameLayout(this)
        root.addView(toggle)
        root.addView(container)
        ExpandSection(container, toggle,
            ColorPickerPalette(this, selector, intArrayOf(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE)),
            com.android.colorpicker.ui.ColorPickerPalette(this, selector,
                intArrayOf(Color.GRAY, Color.CYAN, Color.MAGENTA, Color.YELLOW, -0x6800, -0x7fff80)))
        setContentView(root)
    }
}
