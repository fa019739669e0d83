/*
 * Key listener that never consumes a key: returning false lets every key event continue to the
 * view's own handling.
 */
package app.launcher.callbacks;

import android.view.KeyEvent;
import android.view.View;

public final class NoOpKeyListener implements View.OnKeyListener {
    public NoOpKeyListener() {
        super();
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
