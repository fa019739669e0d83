package com.model.creative.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

/**
 * mode picks the owner type: 0 means Launcher, and any other value means LauncherAppState.
 */
public final class Launcher$GmailContentObserver extends ContentObserver {
    public final int mode;
    final Object owner;
     public Launcher$GmailContentObserver(Object value0, Handler handler,int value1) {
        super(handler);
        this.mode = value1;
        this.owner = value0;
    }

    @Override
    public final void onChange(boolean selfChange) {
        int l = this.mode;
        switch (l){
            case 0:{
                final Launcher launcher = (Launcher)this.owner;
                // Pending 2015 messages are removed before one is sent, so a burst of changes
                // leaves at most one queued.
                Launcher.getHandler(launcher).removeMessages(2015);
                Message msg= Launcher.getHandler(launcher).obtainMessage(2015);
                Launcher.getHandler(launcher).sendMessage(msg);
                break;
            }
            default:{
                final LauncherAppState launcherAppState = (LauncherAppState)this.owner;
                // Marks the model as not loaded, then starts loading again in the background.
                LauncherAppState.getModel(launcherAppState).resetLoadedState(false);
                LauncherAppState.getModel(launcherAppState).startLoaderFromBackground();
                break;
            }
        }
    }
}
