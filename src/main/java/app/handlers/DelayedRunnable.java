/*
 * For kind 1, and only while the listener service instance exists, asks that service to send a
 * media PAUSE key event.
 */
package app.handlers;

import android.view.KeyEvent;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/** kind 1: follows a transport pause() with a PAUSE media key. */
public final class DelayedRunnable implements Runnable {
    public final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without a running service instance the task does nothing.
        if (kind == 1 && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }
    }
}
