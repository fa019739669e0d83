package com.model.creative.launcher.notificationbadge;

import android.content.ComponentName;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import java.util.List;

/** Notification listener: active notifications and the playing media session. */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;
    /** The media session followed by the notification center; the first active one if null. */
    public static MediaController mediaController;
    static final MediaController.Callback callback = new MediaController.Callback() {
        @Override
        public void onSessionDestroyed() {
            closeMpController();
            mediaController = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        myService = this;
    }

    @Override
    public void onListenerConnected() {
        myService = this;
        registerCallbackAgain();
    }

    @Override
    public void onDestroy() {
        closeMpController();
        myService = null;
        super.onDestroy();
    }

    public static MediaController getMediaController() {
        if (mediaController == null && myService != null) {
            try {
                List<MediaController> sessions = ((MediaSessionManager) myService.getSystemService(MEDIA_SESSION_SERVICE))
                        .getActiveSessions(new ComponentName(myService, ShowBadgeListenerService.class));
                if (!sessions.isEmpty()) mediaController = sessions.get(0);
            } catch (SecurityException e) {
            }
        }
        return mediaController;
    }

    public static void closeMpController() {
        if (mediaController != null) mediaController.unregisterCallback(callback);
    }

    public static void registerCallbackAgain() {
        MediaController controller = getMediaController();
        if (controller != null) {
            controller.unregisterCallback(callback);
            controller.registerCallback(callback);
        }
    }

    /** Sends a key down and up to the media session, or to the audio system if there is none. */
    public void sendMusicKeyEvent(int keyCode) {
        MediaController controller = getMediaController();
        for (int action = KeyEvent.ACTION_DOWN; action <= KeyEvent.ACTION_UP; action++) {
            KeyEvent event = new KeyEvent(action, keyCode);
            if (controller != null) controller.dispatchMediaButtonEvent(event);
            else ((AudioManager) getSystemService(AUDIO_SERVICE)).dispatchMediaKeyEvent(event);
        }
    }
}
