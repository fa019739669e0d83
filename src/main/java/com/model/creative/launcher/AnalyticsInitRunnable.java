package com.model.creative.launcher;

import com.umeng.commonsdk.UMConfigure;

import app.executor.BackgroundExecutor;

/**
 * Mode 0 initialises analytics with the host's application context. Other modes queue LauncherTask
 * mode 1 on BackgroundExecutor instead of running it here.
 */
public final class AnalyticsInitRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public AnalyticsInitRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                UMConfigure.init(LauncherLoadingTermsView.getHostContext((LauncherLoadingTermsView) ((LauncherModel$15) target).val$pn)
                        .getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
                break;
            default:
                Launcher launcher = (Launcher) target;
                BackgroundExecutor.execute(new LauncherTask(launcher, 1));
                break;
        }
    }
}
