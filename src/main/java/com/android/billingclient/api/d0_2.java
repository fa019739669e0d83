package com.android.billingclient.api;

import android.content.SharedPreferences;

import app.prefs.PrefsStore;
import app.tasks.CallbackRunnable;

/** kind 18: tick task of a ClockIconsWidget (CallbackRunnable 18). kind 21: commits every cached editor of a PrefsStore. */
public final class d0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21) {
            for (Object editor : ((PrefsStore) target).editorsByName.values()) {
                ((SharedPreferences.Editor) editor).commit();
            }
            return;
        }
        new CallbackRunnable(target, 18).run();
    }
}
