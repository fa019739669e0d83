package com.weather.widget;

import android.view.View;

/** Long-press state of a view; UiTask kind 3 runs the check. */
public final class LongPressChecker {
    public final View view;
    public boolean hasPerformedLongPress;

    public LongPressChecker(View view) {
        this.view = view;
    }
}
