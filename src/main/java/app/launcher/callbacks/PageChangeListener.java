/*
 * Holds its PagerController but overrides no callback, so every page event is ignored.
 */
package app.launcher.callbacks;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PagerController controller;

    public PageChangeListener(PagerController controller) {
        this.controller = controller;
    }
}
