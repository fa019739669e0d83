package com.model.creative.launcher;

/** Launcher start-up work run on the BackgroundExecutor pool. Kind 1: find the common apps, then load the model. */
public final class LauncherTask implements Runnable {
    private final Launcher mLauncher;
    private final int mKind;

    public LauncherTask(Launcher launcher, int kind) {
        mLauncher = launcher;
        mKind = kind;
    }

    @Override
    public void run() {
        if (mKind == 1) {
            new SettingsTaskRunnable(mLauncher, 2).run();
            LauncherAppState.getModel(LauncherAppState.getInstance(mLauncher)).startLoaderFromBackground();
        }
    }
}
