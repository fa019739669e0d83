package com.launcher.theme.store

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The "mine" themes page: one row per installed theme. */
class TabView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var pageData: TabPageData? = null

    fun setPageData(data: TabPageData) {
        pageData = data
    }

    fun loadContent(o: Any?) {
        removeAllViews()
        pageData?.packages?.forEach { addView(TextView(context).apply { text = it.first; tag = it.second }) }
    }

    /** Scans the installed themes again off the main thread, then shows them. */
    fun startLoading() {
        Thread {
            val data = TabPageData(context)
            post {
                pageData = data
                loadContent(null)
            }
        }.start()
    }
}
