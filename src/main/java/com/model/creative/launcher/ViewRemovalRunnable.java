/*
 * Mode 0 removes a SearchRingView, passed as second, from the shortcuts-and-widgets container of
 * the CellLayout reached through first. Any other mode calls IconCache.refreshIcons, with the
 * argument order reversed from the fields: second as the Context and first as the IconCache.
 */
package com.model.creative.launcher;

import android.content.Context;

public final class ViewRemovalRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ViewRemovalRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                IconCache.refreshIcons((Context) second, (IconCache) first);
                break;
            case 0:
                ((CellLayout$6) first).this$0.mShortcutsAndWidgets.removeView((SearchRingView) second);
                break;
        }
    }
}
