package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** End of the folder close animation: the overlay and then the folder leave the drag layer. */
public final class Folder$6 extends AnimatorListenerAdapter {
    public final Folder this$0;

    public Folder$6(Folder folder) {
        this$0 = folder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DragLayer dragLayer = this$0.mLauncher.getDragLayer();
        dragLayer.post(new DeferredViewRunnable(this, 0));
        dragLayer.post(new ProPurchaseRunnable(dragLayer, 1, this$0));
    }
}
