/*
 * Animator listener whose kind picks the owner. For kind 0 the view is a CleanToastView, and both
 * end and cancel send message 2 to its handler 1500 ms later; a type 0 ToolbarMessageHandler
 * answers that message by starting the hide animation. Other kinds treat the view as a
 * ControlCenterPanel and make it invisible when the animation ends.
 */
package app.launcher.callbacks;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import com.launcher.controlcenter.ControlCenterPanel;
import com.model.creative.notificationtoolbar.CleanToastView;

public final class ViewAnimationListener implements Animator.AnimatorListener {

    public final int kind;
    public final FrameLayout view;

    public ViewAnimationListener(FrameLayout view, int kind)
    {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                CleanToastView cleanToastView = (CleanToastView) view;
                // Cancel is handled like end, so a cancelled show animation still leads to the
                // hide step.
                cleanToastView.handler.sendEmptyMessageDelayed(2, 1500L);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                CleanToastView cleanToastView = (CleanToastView) view;
                cleanToastView.handler.sendEmptyMessageDelayed(2, 1500L);
                break;
            default:
                ((ControlCenterPanel) view).setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            default:
                return;
        }
    }

}
