package com.model.creative.launcher;

import android.view.View;

/** Kind 5: OK of the "widgets failed to load" dialog leaves the empty widget list for the desktop. */
public final class WidgetLoadFailListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mKind;

    public WidgetLoadFailListener(Object target, int kind) {
        mTarget = target;
        mKind = kind;
    }

    @Override
    public void onClick(View v) {
        if (mKind == 5) {
            ((LauncherStateTransitionAnimation) ((LauncherTaskRunnable) mTarget).owner).mLauncher.showWorkspace(null, true);
        }
    }
}
