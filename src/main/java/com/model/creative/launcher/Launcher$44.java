package com.model.creative.launcher;

import android.view.View;

/** The "system settings" button of the desktop edit panel. */
public final class Launcher$44 implements View.OnClickListener {
    public final Launcher this$0;

    public Launcher$44(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onClick(View v) {
        v.post(new SettingsTaskRunnable(this, 0));
    }
}
