package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Kind 0: the page-removal animation ended, so the paged view takes touches and settles on its page again. */
public final class PagedViewAnimationEndListener extends AnimatorListenerAdapter {
    private final LauncherTaskRunnable mTarget;
    private final int mKind;

    public PagedViewAnimationEndListener(LauncherTaskRunnable target, int kind) {
        mTarget = target;
        mKind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mKind == 0) {
            PagedView pagedView = (PagedView) mTarget.owner;
            // An empty removal animation ends inside start(), before onPageRemoving: settle after it.
            pagedView.post(() -> {
                pagedView.mRemovingPage = false;
                pagedView.updateCurrentPageScroll();
            });
        }
    }
}
