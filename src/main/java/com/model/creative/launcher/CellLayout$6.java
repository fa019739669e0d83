package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** End of the search-ring animation: the ring leaves the cell layout. */
public final class CellLayout$6 extends AnimatorListenerAdapter {
    public final CellLayout this$0;
    private final SearchRingView mRing;

    public CellLayout$6(CellLayout cellLayout, SearchRingView ring) {
        this$0 = cellLayout;
        mRing = ring;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.post(new ViewRemovalRunnable(0, this, mRing));
    }
}
