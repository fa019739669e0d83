/*
 * Binds a grid position to a click that opens the search screen in mode 1, with that position's
 * title as the query extra.
 */
package app.themestore;

import android.content.Intent;
import android.view.View;

import com.launcher.theme.store.ThemeSearchMainActivity;

/** Opens one album: the wallpaper search screen for the album's title. */
public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperGridAdapter adapter;
    public final int position;

    public WallpaperClickListener(WallpaperGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The static mode is set before the activity starts, so the screen finds it in place when
        // it opens.
        ThemeSearchMainActivity.searchMode = 1;
        // The title is read from the adapter's titles array at click time.
        adapter.context.startActivity(new Intent(adapter.context, ThemeSearchMainActivity.class)
                .putExtra("query", adapter.titles[position]));
    }
}
