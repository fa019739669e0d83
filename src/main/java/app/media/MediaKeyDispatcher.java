/*
 * Passes a key event to a media session through its controller and returns whether the session
 * handled it.
 */
package app.media;

import android.media.session.MediaController;
import android.view.KeyEvent;

public final class MediaKeyDispatcher {
    public static boolean dispatchKeyEvent(MediaController controller, KeyEvent event) {
        return controller.dispatchMediaButtonEvent(event);
    }
}
