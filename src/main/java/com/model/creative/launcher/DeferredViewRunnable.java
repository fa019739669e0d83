/*
 * Runs one deferred UI step picked by mode, and target must have the type that mode casts to. Mode
 * 1 hands a DragView to DragView.runDeferred. Mode 0 removes a Folder's overlay view from the
 * launcher's drag layer. Any other mode hands an EditModePagedView to
 * EditModePagedView.runDeferred.
 */
package com.model.creative.launcher;

public final class DeferredViewRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredViewRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                EditModePagedView.runDeferred((EditModePagedView) target);
                break;
            case 1:
                DragView.runDeferred((DragView) target);
                break;
            case 0:
                final Folder folder = ((Folder$6) target).this$0;
                folder.mLauncher.getDragLayer().removeView(Folder.getOverlayView(folder));
                break;
        }
    }
}
