/*
 * Restarts the animator of the view held by a GuideAnimatorListener target. That view must be a
 * GuideSetDefaultView, or the cast throws.
 */
package app.launcher.callbacks;

import com.liblauncher.launcherguide.GuideSetDefaultView;

/** kind 17: starts the guide animation again. */
public final class GuideRestartTask implements Runnable {
    public final Object target;
    /**
     * run() never checks kind.
     */
    public final int kind;

    public GuideRestartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((GuideSetDefaultView) ((GuideAnimatorListener) target).view).animator.start();
    }
}
