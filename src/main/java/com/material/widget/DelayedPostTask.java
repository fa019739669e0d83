package com.material.widget;

import app.launcher.callbacks.GuideAnimatorListener;

import com.liblauncher.launcherguide.GuideSetDefaultView;

/** kind 17: starts the guide animation again. */
public final class DelayedPostTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedPostTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((GuideSetDefaultView) ((GuideAnimatorListener) target).view).animator.start();
    }
}
