/*
 * Sends item offsets on to a GridSpacingDecoration built once, with the adapter's span count taken
 * at construction.
 */
package app.themestore;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The album grid's spacing: GridSpacingDecoration over the adapter's span count. */
public final class WallpaperGridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperGridAdapter adapter;
    private final GridSpacingDecoration grid;

    public WallpaperGridSpacingDecoration(WallpaperGridAdapter adapter, int spacing, int gutter) {
        this.adapter = adapter;
        // spanCount is read only here, so a later change to the adapter's span count does not
        // reach this decoration.
        grid = new GridSpacingDecoration(adapter.spanCount, spacing, gutter);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        grid.getItemOffsets(outRect, view, parent, state);
    }
}
