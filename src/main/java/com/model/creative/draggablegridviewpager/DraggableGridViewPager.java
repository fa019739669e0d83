/*
 * Places children row by row in a grid of HOLDER's shape and fills one page before starting the
 * next; page k starts k widths to the right. snapToPage scrolls horizontally to a clamped page
 * index. HOLDER is static, so every instance shares one grid shape.
 */
package com.model.creative.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.tasks2.UiTask;

/** Lays its children out in pages of a HOLDER grid, side by side; one page is shown at a time. */
public class DraggableGridViewPager extends ViewGroup {
    public static GridPageHolder HOLDER = new GridPageHolder(4, 4);
    public int currentPage;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        int perPage = HOLDER.columns * HOLDER.rows;
        // Ceiling division: with the 4x4 holder, 17 children give (17 + 15) / 16 = 2 pages, and no
        // children give 0.
        return (getChildCount() + perPage - 1) / perPage;
    }

    public void snapToPage(int page) {
        // Clamps into the valid range; with no children getPageCount is 0, min gives -1, and max
        // lifts that to page 0.
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        // Each child is measured to exactly one cell; the integer division drops leftover pixels.
        measureChildren(MeasureSpec.makeMeasureSpec(w / HOLDER.columns, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h / HOLDER.rows, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, cw = w / HOLDER.columns, ch = (b - t) / HOLDER.rows, perPage = HOLDER.columns * HOLDER.rows;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes to page i / perPage, shifted one full width per page. For example, i =
            // 21 in a 4x4 grid gives page 1, cell 5, column 1 and row 1, so x = w + cw and y = ch.
            int cell = i % perPage, x = i / perPage * w + cell % HOLDER.columns * cw, y = cell / HOLDER.columns * ch;
            getChildAt(i).layout(x, y, x + cw, y + ch);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pages move with the width: start again from the first page.
        post(new UiTask(this, 2));
    }
}
