package com.launcher.theme.store

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

/** The "mine" icon packs page: the icon of each installed icon pack. */
class MineIconPackView(context: Context?) : LinearLayout(context) {
    private var pageData: TabPageData? = null

    fun setPageData(data: TabPageData) {
        pageData = data
    }

    fun loadContent(o: Any?) {
        removeAllViews()
        val pm = context.packageManager
        pageData?.packages?.forEach {
            addView(ImageView(context).apply { setImageDrawable(pm.getApplicationIcon(it.second)); contentDescription = it.first })
        }
    }
}
