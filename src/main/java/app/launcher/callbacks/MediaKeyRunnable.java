package app.launcher.callbacks;

import android.view.KeyEvent;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * Sends a media key through the service: previous track for action 0, next track for any other
 * value. Posted 400 ms after a transport skip.
 */
public final class MediaKeyRunnable implements Runnable {
    public final int mAction;

    public MediaKeyRunnable(int action) {
        this.mAction = action;
    }

    public final void run() {
        switch (this.mAction) {
            case 0:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                return;
            default:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                return;
        }
    }
}
