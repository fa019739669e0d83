package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The desktop: pages of CellLayouts; a screen id is the page index. A right click opens the long-press action. */
public class Workspace extends PagedView {
    public enum State { NORMAL }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellLayout addPage() {
        CellLayout page = new CellLayout(getContext());
        addView(page);
        return page;
    }

    public void snapToScreenId(long screenId, Runnable onSnapped) {
        snapToPage((int) screenId, onSnapped);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && WidgetCompat.isSecondaryButtonPressed(ev)) {
            return performLongClick();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
