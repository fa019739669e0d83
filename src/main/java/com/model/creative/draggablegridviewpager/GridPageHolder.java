package com.model.creative.draggablegridviewpager;

/** Grid shape of a DraggableGridViewPager page. */
public final class GridPageHolder {
    public final int columns;
    public final int rows;

    public GridPageHolder(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
