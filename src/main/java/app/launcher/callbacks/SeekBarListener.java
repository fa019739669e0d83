/*
 * Seeks the active media session when the user drags the position bar in the media row.
 */
package app.launcher.callbacks;

import android.os.Build;
import android.widget.SeekBar;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek, and only while the listener service is connected;
        // programmatic progress updates are ignored.
        if (fromUser) {
            if (Build.VERSION.SDK_INT >= 21 && ShowBadgeListenerService.myService != null) {
                ShowBadgeListenerService.myService.getClass();
                if (ShowBadgeListenerService.getMediaController() != null) {
                    ShowBadgeListenerService.myService.getClass();
                    // Progress counts seconds and is turned into milliseconds, so progress 90
                    // seeks to 90000 ms.
                    ShowBadgeListenerService.getMediaController().getTransportControls().seekTo((long) (progress * 1000));
                }
            }
        }
    }

    /**
     * Touch start and stop need no handling because seeking happens on every progress change.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
