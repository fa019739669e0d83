/*
 * Handles the media row's stop button (mode 0) and play button (any other mode) by driving the
 * active media session through ShowBadgeListenerService. Each step has its own try block, so a
 * missing service or controller silently skips that step. Calling myService.getClass() throws when
 * the service is null, which lands in the catch and skips the rest of that block. Each path then
 * schedules a delayed task on the stop button or the adapter handler.
 */
package app.launcher.callbacks;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import app.handlers.DelayedRunnable;
import app.media.MediaKeyDispatcher;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaViewHolder holder;

    public PlaybackClickListener(MediaViewHolder mediaViewHolder, int mode) {
        this.mode = mode;
        this.holder = mediaViewHolder;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            // Stop tries three routes in turn: closing the controller, stopping the session
            // through its transport controls and key events, and dispatching stop and close keys
            // through AudioManager. Later routes still run when earlier ones fail.
            case 0:
                MediaViewHolder mediaViewHolder = this.holder;
                try {
                    if (Build.VERSION.SDK_INT >= 21 && ShowBadgeListenerService.myService != null) {
                        ShowBadgeListenerService.closeMpController();
                    }
                } catch (Exception unused) {
                }
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        ShowBadgeListenerService.myService.getClass();
                        ShowBadgeListenerService.getMediaController().getTransportControls().stop();
                        ShowBadgeListenerService.myService.getClass();
                        // Only key-down events are sent, first for stop and then for close.
                        MediaKeyDispatcher.dispatchKeyEvent(ShowBadgeListenerService.getMediaController(), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                        ShowBadgeListenerService.myService.getClass();
                        MediaKeyDispatcher.dispatchKeyEvent(ShowBadgeListenerService.getMediaController(), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                    }
                } catch (Exception unused2) {
                }
                try {
                    // If the AudioManager step throws, onClick returns before the 1000 ms task is
                    // posted. Failures in the two earlier steps do not block it.
                    AudioManager audioManager = (AudioManager) mediaViewHolder.adapter.context.getSystemService(Context.AUDIO_SERVICE);
                    if (Build.VERSION.SDK_INT >= 19) {
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                    }
                } catch (Exception unused3) {
                    return;
                }
                // The delayed task is posted on the stop button's view and runs 1000 ms later.
                mediaViewHolder.stopButton.postDelayed(new DelayedServiceTask(0), 1000);
                return;
            default:
                try {
                    if (Build.VERSION.SDK_INT < 21) {
                        return;
                    }
                    ShowBadgeListenerService.myService.getClass();
                    MediaController mediaController = ShowBadgeListenerService.getMediaController();
                    // A null controller or playback state throws here, and the click then does
                    // nothing.
                    int state = mediaController.getPlaybackState().getState();
                    MediaViewHolder mediaViewHolder2 = this.holder;
                    try {
                        // Toggle between pause and play
                        if (state == PlaybackState.STATE_PLAYING) {
                            mediaController.getTransportControls().pause();
                            mediaViewHolder2.adapter.handler.postDelayed(new DelayedRunnable(1), 400);
                            return;
                        }
                        // Any state other than playing, such as paused, stopped or buffering,
                        // starts playback. Each branch posts a different delayed task to the
                        // adapter handler 400 ms later.
                        mediaController.getTransportControls().play();
                        mediaViewHolder2.adapter.handler.postDelayed(new DelayedServiceTask(1), 400);
                        return;
                    } catch (Exception unused4) {
                        return;
                    }
                } catch (Exception unused5) {
                    return;
                }
        }
    }
}
