/*
 * Runs the follow-up to a widget drop or a widget refresh, chosen by constructor. Mode 0 takes the
 * launcher out of the widgets screen or out of spring-loaded drag mode. Mode 1 binds the model's
 * background widgets to the callbacks, first as a clone and then as a refreshed copy, and then
 * removes stale previews.
 */
package com.model.creative.launcher;

import android.view.View;

import com.model.creative.launcher.mode.WidgetsModel;

final class WidgetsDropRunnable implements Runnable{
    public final int mode;
     final Object owner;
     final boolean successfulDrop;
     final Object onCompleteRunnable;

    /**
     * Mode 0: owner is the launcher. onCompleteRunnable stays null, so showWorkspace gets no
     * completion task.
     */
    public WidgetsDropRunnable(Launcher launcher, boolean successfulDrop) {
        this.mode = 0;
        this.owner = launcher;
        this.successfulDrop = successfulDrop;
        this.onCompleteRunnable = null;
    }

    /**
     * Mode 1: onCompleteRunnable holds the callbacks, despite its name.
     */
    public WidgetsDropRunnable(LauncherModel model, boolean successfulDrop, LauncherModel.Callbacks callbacks){
        this.mode = 1;
        this.owner = model;
        this.successfulDrop = successfulDrop;
        this.onCompleteRunnable = callbacks;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                if (successfulDrop) {
                    Launcher launcher = (Launcher)owner;
                    Launcher.getWidgetsOverlay(launcher).setVisibility(View.GONE);
                    ((Launcher)owner).
                            mWidgetsView.setVisibility(View.GONE);
                    ((Launcher)owner).
                            showWorkspace((Runnable) onCompleteRunnable, true);
                } else {
                    ((Launcher)owner).
                            exitSpringLoadedDragMode();
                }
                break;
            }
            default:{
                synchronized (LauncherModel.getLock((LauncherModel)owner)) {
                    ((LauncherModel)owner).getClass();
                }
                if (successfulDrop) {
                    // The cached model is bound at once only when successfulDrop is true and the
                    // model is non-empty, before the update below.
                    if (!LauncherModel.getBgWidgetsModel((LauncherModel)owner).isEmpty())  {
                        ((LauncherModel)owner).bindWidgetsModel((LauncherModel.Callbacks)
                                onCompleteRunnable, LauncherModel.getBgWidgetsModel((LauncherModel)owner).clone());
                    }
                }
                // updateAndClone runs outside the lock; only the binding of its result is
                // synchronized.
                WidgetsModel widgetsAndShortcuts = LauncherModel.getBgWidgetsModel((LauncherModel)owner).updateAndClone(LauncherModel.getApp((LauncherModel)owner).getContext());
                synchronized (LauncherModel.getLock((LauncherModel)owner)) {
                    ((LauncherModel)owner).bindWidgetsModel((LauncherModel.Callbacks)
                            onCompleteRunnable, widgetsAndShortcuts);
                }

                // Previews are pruned against the same refreshed list that was just bound.
                LauncherModel.getApp((LauncherModel)owner).getWidgetCache().
                        removeObsoletePreviews(widgetsAndShortcuts.getRawList());
                break;
            }
        }
    }
}
