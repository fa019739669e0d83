/*
 * Animator listener shared by two views, chosen by kind. For kind 0 the view is a CleanToastView:
 * when its animation ends, the icon, background and message are hidden and message 3 is sent to
 * its handler, which a type 0 ToolbarMessageHandler treats as removing the view from its window.
 * Other kinds drive a GuideSetDefaultView: each start resets the icon's translation and scale and
 * sets the hand and center backgrounds, and each end schedules a GuideRestartTask.
 */
package app.launcher.callbacks;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.creative.notificationtoolbar.CleanToastView;

public final class GuideAnimatorListener implements Animator.AnimatorListener {

    public final int kind;
    public final FrameLayout view;

    public GuideAnimatorListener(FrameLayout view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    private void onPrepareAnimation(Animator animation)
    {
    }
    private void onCancelAnimation(Animator animation)
    {
    }

    private void onRunAnimation(Animator a)
    {

    }

    private void onFinishAnimation(Animator animation)
    {

    }
    private void onResetAnimation(Animator animation)
    {

    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                // The views are hidden at once; removal from the window happens later, when the
                // handler processes message 3.
                CleanToastView cleanToastView = (CleanToastView) view;
                cleanToastView.iconView.setVisibility(View.INVISIBLE);
                cleanToastView.backgroundView.setVisibility(View.INVISIBLE);
                cleanToastView.messageView.setVisibility(View.INVISIBLE);
                cleanToastView.handler.sendEmptyMessage(3);
                break;
            default:
                GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) view;
                // Other kinds post a GuideRestartTask 1000 ms after each run ends.
                GuideRestartTask restartTask = new GuideRestartTask(this, 17);
                guideSetDefaultView.postDelayed(restartTask, 1000L);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
        switch (kind) {
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                break;
            default:
                // Undoes any translation or scale left on the icon, so every run starts from the
                // same untransformed pose.
                GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) view;
                guideSetDefaultView.iconView.setTranslationX(0.0f);
                guideSetDefaultView.iconView.setTranslationY(0.0f);
                guideSetDefaultView.iconView.setScaleY(1.0f);
                guideSetDefaultView.iconView.setScaleX(1.0f);
                guideSetDefaultView.handView.setBackgroundResource(2131231508);
                guideSetDefaultView.centerView.setBackgroundResource(2131231505);
                break;
        }
    }
}
