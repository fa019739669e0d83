package app.themestore;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    public final WallpaperGridAdapter adapter;
    public final int spacing;
    public final int gutter;

    public GridSpacingDecoration2(WallpaperGridAdapter adapter, int spacing, int gutter) {
        this.adapter = adapter;
        this.spacing = spacing;
        this.gutter = gutter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int top = pos >= adapter.spanCount ? gutter : 0;
        if (pos % adapter.spanCount == 0) {
            outRect.set(spacing, top, gutter, gutter);
        } else {
            outRect.set(gutter, top, spacing, gutter);
        }
    }
}
