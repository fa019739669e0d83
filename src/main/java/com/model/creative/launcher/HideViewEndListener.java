/*
 * Finishes a transition from the all-apps host to the workspace once its hide animation ends. It
 * hides the source view, tells both views the transition is over, runs the optional completion
 * task, marks the workspace as shown when the target state is NORMAL, and resyncs the all-apps
 * scroll position.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final AppsCustomizeTabHost fromView;
    final boolean animated;
    final Workspace toView;
    final Runnable onCompleteRunnable;
    final Workspace.State toState;

    public HideViewEndListener(Launcher launcher, AppsCustomizeTabHost fromView, boolean animated, Workspace toView, Runnable onCompleteRunnable, Workspace.State toState) {
        this.launcher = launcher;
        this.fromView = fromView;
        this.animated = animated;
        this.toView = toView;
        this.onCompleteRunnable = onCompleteRunnable;
        this.toState = toState;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The host is set to GONE before the end callbacks run, so they see it already hidden.
        fromView.setVisibility(View.GONE);
        launcher.dispatchOnLauncherTransitionEnd(fromView, animated, true);
        launcher.dispatchOnLauncherTransitionEnd(toView, animated, true);
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
        if (toState == Workspace.State.NORMAL) {
            Launcher.onWorkspaceShown(launcher);
        }

        launcher.mAppsCustomizeContent.updateCurrentPageScroll();
    }
}
