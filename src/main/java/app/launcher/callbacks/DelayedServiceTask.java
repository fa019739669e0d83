/*
 * Runnable whose work depends on type. Type 0 re-registers the badge listener service callback,
 * but only on API 21 or later and when the service instance exists, and swallows any exception.
 * Other types send a media play key event through that service.
 */
package app.launcher.callbacks;

import android.os.Build;
import android.view.KeyEvent;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class DelayedServiceTask implements Runnable {

    public final int type;

    public DelayedServiceTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Errors are ignored, so a failed re-registration does not propagate out of run().
                try {
                    if (Build.VERSION.SDK_INT >= 21 && ShowBadgeListenerService.myService != null) {
                        ShowBadgeListenerService.registerCallbackAgain();
                        return;
                    }
                }
                catch(Exception e)
                {

                }
                break;
            default:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
                break;
        }
    }
}
