package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView whose scrollListener also hears the scrolls a header behavior watches. */
class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var scrollListener: RecyclerView.OnScrollListener? = null
}
