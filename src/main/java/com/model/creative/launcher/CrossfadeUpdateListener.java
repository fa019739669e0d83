/*
 * Drives a crossfade from the all-apps host to the workspace: on each animator frame it turns the
 * animated fraction into a step and passes the same step for both views to
 * Launcher.updateTransitionStep.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.view.View;

final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;
    final View fromView;
    final View toView;
    public CrossfadeUpdateListener(AppsCustomizeTabHost fromView, Launcher launcher, Workspace toView){
        this.launcher = launcher;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // An animated value of 0.25 gives a step of 0.75. The cast assumes the animator produces
        // Float values.
        float crossFadeValue = (1.0f - (Float) animation.getAnimatedValue());
        Launcher.updateTransitionStep(launcher, fromView, crossFadeValue);
        Launcher.updateTransitionStep(launcher, toView, crossFadeValue);
    }
}
