package com.model.creative.widget.flip

import android.view.View
import app.track.EventTracker
import bean.ThemeEntry
import com.launcher.theme.store.view.ThemeFeedView

/** kind 1: a theme cell of the theme feed opens that theme's detail. */
class ThemeCellClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> EventTracker.openThemeDetail((target as ThemeFeedView).context, payload as ThemeEntry)
        }
    }
}
