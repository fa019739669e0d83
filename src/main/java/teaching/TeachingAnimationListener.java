/*
 * Animation listener that acts only when an animation ends. If the launcher's static
 * isShowTeachingView flag is still set, it posts the view's hideRunnable on that same view after
 * TeachingView.DURATION ms.
 */
package teaching;

import android.view.animation.Animation;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;

/** Plays the guide again DURATION ms after each run, while the guide is shown. */
public final class TeachingAnimationListener implements Animation.AnimationListener {
    public final TeachingView view;

    public TeachingAnimationListener(TeachingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is read again at each end, so clearing it stops the loop after the run in
        // progress.
        if (Launcher.isShowTeachingView) view.postDelayed(view.hideRunnable, TeachingView.DURATION);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
