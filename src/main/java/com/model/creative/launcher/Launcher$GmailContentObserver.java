/*
 * A content observer whose reaction depends on mode. In mode 0 the owner must be a Launcher, and
 * each change posts an unread-count message to its handler. Any other mode treats the owner as
 * LauncherAppState and makes its model reload.
 */
package com.model.creative.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class Launcher$GmailContentObserver extends ContentObserver {
    public final int mode;
    final Object owner;
     public Launcher$GmailContentObserver(Object owner, Handler handler,int mode) {
        super(handler);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.mode){
            case 0:{
                // An owner that is not a Launcher throws ClassCastException here in mode 0.
                final Launcher launcher = (Launcher)this.owner;
                // Pending MSG_GMAIL_UNREAD messages are removed before one is sent, so a burst of changes
                // leaves at most one queued.
                Launcher.getHandler(launcher).removeMessages(Launcher.MSG_GMAIL_UNREAD);
                Message msg= Launcher.getHandler(launcher).obtainMessage(Launcher.MSG_GMAIL_UNREAD);
                Launcher.getHandler(launcher).sendMessage(msg);
                break;
            }
            default:{
                final LauncherAppState launcherAppState = (LauncherAppState)this.owner;
                // Resets the model's loaded state with false before starting the background
                // loader, so the reload begins from an unloaded model.
                LauncherAppState.getModel(launcherAppState).resetLoadedState(false);
                LauncherAppState.getModel(launcherAppState).startLoaderFromBackground();
                break;
            }
        }
    }
}
