package com.model.creative.launcher;

import android.view.View;

public class LauncherStateTransitionAnimation {
    static final long WIDGETS_LOAD_TIMEOUT = 3000;
    public final Launcher mLauncher;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Shows the widget list; if it is still empty after a while, the user is told the widgets failed to load. */
    public void startAnimationToWidgets() {
        View widgets = mLauncher.mWidgetsView;
        Launcher.getWidgetsOverlay(mLauncher).setVisibility(View.VISIBLE);
        widgets.setVisibility(View.VISIBLE);
        widgets.setAlpha(0f);
        widgets.animate().alpha(1f);
        widgets.postDelayed(new LauncherTaskRunnable(4, this, widgets), WIDGETS_LOAD_TIMEOUT);
    }
}
