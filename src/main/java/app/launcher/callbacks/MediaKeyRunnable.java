package app.launcher.callbacks;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * Sends a media key through the service: 88 (previous track) for action 0, 87 (next track) for any
 * other value. Posted 400 ms after a transport skip.
 */
public final class MediaKeyRunnable implements Runnable {
    public final int mAction;

    public MediaKeyRunnable(int action) {
        this.mAction = action;
    }

    public final void run() {
        switch (this.mAction) {
            case 0:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(88);
                return;
            default:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(87);
                return;
        }
    }
}
