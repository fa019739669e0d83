/*
 * Ends a slide-out transition from the all-apps host to the workspace. It hides the host, notifies
 * both views with the stored animated flag, parks the host one width to the right, runs the
 * optional completion task, marks the workspace as shown for NORMAL, and resyncs the all-apps
 * scroll.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SlideOutEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final AppsCustomizeTabHost fromView;
    final boolean animated;
    final Workspace toView;
    final Runnable onCompleteRunnable;
    final Workspace.State toState;

    public SlideOutEndListener(Launcher launcher, AppsCustomizeTabHost fromView, boolean animated, Workspace toView, Runnable onCompleteRunnable, Workspace.State toState) {
        this.launcher = launcher;
        this.fromView = fromView;
        this.animated = animated;
        this.toView = toView;
        this.onCompleteRunnable = onCompleteRunnable;
        this.toState = toState;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fromView.setVisibility(View.GONE);
        launcher.dispatchOnLauncherTransitionEnd(fromView, animated, true);
        launcher.dispatchOnLauncherTransitionEnd(toView, animated, true);
        // The host is moved one full width to the right after it is hidden. If it has not been
        // laid out, getWidth returns 0 and it does not move.
        fromView.setTranslationX(fromView.getWidth());
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
        if (toState == Workspace.State.NORMAL) {
            Launcher.onWorkspaceShown(launcher);
        }

        launcher.mAppsCustomizeContent.updateCurrentPageScroll();
    }
}
