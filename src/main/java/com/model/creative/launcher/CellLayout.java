/*
 * Places views on a fixed 4x5 grid. Every view goes into the inner Cells group with LayoutParams
 * that carry its cell and span, and Cells sizes each child to its span and puts it at its cell's
 * corner. findCellForSpan finds the first free area of a given span. showSearchRing adds a
 * one-cell ring that fades out over a second, and CellLayout$6 then posts its removal.
 */
package com.model.creative.launcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CellLayout extends FrameLayout {
    public static final int COUNT_X = 4;
    public static final int COUNT_Y = 5;
    public final ViewGroup mShortcutsAndWidgets;

    public CellLayout(Context context) {
        super(context);
        // Cells is the only direct child, so placement and free-space checks both work on its
        // children.
        mShortcutsAndWidgets = new Cells(context);
        addView(mShortcutsAndWidgets);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // The MATCH_PARENT sizes are not used for placement; Cells sizes children from the
            // span.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }

    public void addViewToCell(View view, int cellX, int cellY, int spanX, int spanY) {
        mShortcutsAndWidgets.addView(view, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    public boolean findCellForSpan(int[] cell, int spanX, int spanY) {
        // Marks the occupied cells from each child's params, cutting off spans that run past the
        // grid edge.
        boolean[][] used = new boolean[COUNT_X][COUNT_Y];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) mShortcutsAndWidgets.getChildAt(i).getLayoutParams();
            for (int x = lp.cellX; x < Math.min(COUNT_X, lp.cellX + lp.cellHSpan); x++) {
                for (int y = lp.cellY; y < Math.min(COUNT_Y, lp.cellY + lp.cellVSpan); y++) used[x][y] = true;
            }
        }
        // Scans row by row and left to right, so the topmost, then leftmost, fit wins. For
        // example, a 2x1 span on an empty grid gets (0,0), and with (0,0) taken it gets (1,0).
        for (int y = 0; y + spanY <= COUNT_Y; y++) {
            for (int x = 0; x + spanX <= COUNT_X; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    // The free flag ends both inner loops at the first used cell.
                    for (int j = y; j < y + spanY && free; j++) free = !used[i][j];
                }
                if (free) {
                    cell[0] = x;
                    cell[1] = y;
                    return true;
                }
            }
        }
        // Also returns false when the span is larger than the grid, since the loops then never
        // run; cell is left untouched.
        return false;
    }

    public void showSearchRing(int cellX, int cellY) {
        SearchRingView ring = new SearchRingView(getContext());
        addViewToCell(ring, cellX, cellY, 1, 1);
        ObjectAnimator fade = ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f).setDuration(1000);
        // AnimatorListenerAdapter's onAnimationEnd also fires on cancel, so a cancelled fade still
        // removes the ring.
        fade.addListener(new CellLayout$6(this, ring));
        fade.start();
    }

    static final class Cells extends ViewGroup {
        Cells(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            for (int i = 0; i < getChildCount(); i++) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getChildAt(i).getLayoutParams();
                // Cell size is the integer share of the total times the span: a 1080-wide grid
                // gives 270 per column, and a 2-wide span gives 540.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w / COUNT_X * lp.cellHSpan, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h / COUNT_Y * lp.cellVSpan, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cw = getMeasuredWidth() / COUNT_X;
            int ch = getMeasuredHeight() / COUNT_Y;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Only the top-left corner comes from the cell; the extent is the measured size,
                // so a span that runs past the edge reaches beyond the group's bounds.
                child.layout(lp.cellX * cw, lp.cellY * ch, lp.cellX * cw + child.getMeasuredWidth(), lp.cellY * ch + child.getMeasuredHeight());
            }
        }
    }
}
