/*
 * Click listener for one theme in a list, holding its adapter, entry and position. A tap passes
 * the adapter's context and the entry to EventTracker.openThemeDetail.
 */
package listener;

import android.view.View;

import app.themestore.ThemeListAdapter;
import app.track.EventTracker;
import bean.ThemeEntry;

public final class ThemePreviewClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final ThemeEntry theme;
    public final int position;

    public ThemePreviewClickListener(ThemeListAdapter adapter, ThemeEntry theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.openThemeDetail(adapter.context, theme);
    }
}
