/*
 * Sets each grid cell's offsets from its adapter position. First-column cells get edgeSpacing on
 * the left and cells in other columns get it on the right. All cells get gutter at the bottom, and
 * only cells past the first row get gutter on top.
 */
package app.themestore;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int gutter;
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int edgeSpacing, int gutter) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.gutter = gutter;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // With spanCount 2, edgeSpacing 16 and gutter 8, position 0 gets (16, 0, 8, 8) and
        // position 3 gets (8, 8, 16, 8).
        int column = pos % spanCount;
        if (column == 0) {
            outRect.set(edgeSpacing,
                    pos >= spanCount ? gutter : 0,
                    gutter,
                    gutter);
        } else {
            outRect.set(gutter,
                    pos >= spanCount ? gutter : 0,
                    edgeSpacing, gutter);
        }

    }
}
