/*
 * Stacks a loading spinner over a RecyclerView of themes. ThemeFeedViewBinding builds both views
 * in code, and init hands the list the ThemeFeedAdapter's layout manager, spacing and the adapter
 * itself. Each attach fetches and parses "themes.json" on the IO dispatcher into themeList, then
 * hands completion to SwitchLambda on the first attach and to FeedRefreshLambda after that.
 */
package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.theme.feed.fetchCatalogue
import app.theme.feed.FeedRefreshLambda
import app.theme.feed.SwitchLambda
import app.theme.feed.ThemeFeedAdapter
import bean.ThemeEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built in code rather than inflated, with no binding component and 0 observed fields.
 */
class ThemeFeedViewBinding(root: FrameLayout) : ViewDataBinding(null, root, 0) {
    val recyclerView = RecyclerView(root.context)
    val loadingView: View = ProgressBar(root.context)

    init {
        // The list is added first, so the loading view added next draws above it.
        root.addView(recyclerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        root.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

/** The store's theme feed, loaded from the theme server's catalogue (themes.json). */
class ThemeFeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), CoroutineScope by MainScope() {
    var themeList: List<ThemeEntry> = ArrayList()
    val binding = ThemeFeedViewBinding(this)
    /**
     * Property initialisers run in declaration order, so binding and adapter both exist when the
     * init block below uses them.
     */
    val adapter = ThemeFeedAdapter(this)
    private var loaded = false

    init {
        binding.recyclerView.layoutManager = adapter.layoutManager
        binding.recyclerView.addItemDecoration(adapter.spacingDecoration)
        binding.recyclerView.adapter = adapter
    }

    /** The first load hides the loading view; each later attach reloads and redraws the cells. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        launch {
            // withContext keeps the assignment to themeList on the main scope's thread, while
            // fetching and parsing run on IO.
            themeList = withContext(Dispatchers.IO) { ThemeEntry.parse(fetchCatalogue("themes.json")) }
        }.invokeOnCompletion(if (loaded) FeedRefreshLambda(this) else SwitchLambda(this, 0))
        // Set right away rather than inside the coroutine, so a reattach before the first load
        // ends already takes the refresh path.
        loaded = true
    }
}
