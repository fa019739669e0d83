/*
 * A horizontal row of equal-width text tabs whose text colour follows the selected state.
 * selectTab marks one child as selected and moves the stored pager to that index.
 * setupWithViewPager stores the pager and selects the matching tab on each page change, so taps
 * and swipes stay in step.
 */
package com.launcher.theme.store.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.shape.picker.TabClickListener

/** A row of text tabs; the selected tab is highlighted and, once set up, follows a ViewPager. */
class TabStrip(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var pager: ViewPager? = null
    /**
     * Selected maps to blue and every other state to grey. The empty state set is the fallback and
     * must come last.
     */
    private val colors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(0xFF2196F3.toInt(), 0xFF808080.toInt())
    )

    fun addTab(index: Int, title: String, listener: TabClickListener) {
        val tab = TextView(context)
        tab.text = title
        tab.gravity = Gravity.CENTER
        tab.setTextColor(colors)
        tab.setPadding(24, 24, 24, 24)
        tab.setOnClickListener(listener)
        // Width 0 with weight 1 gives each tab an equal share of the row.
        addView(tab, index, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun selectTab(index: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        // Changing currentItem fires onPageSelected, which calls selectTab once more; that second
        // call sets the same page, fires nothing and ends the loop.
        pager?.currentItem = index
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
    }
}
