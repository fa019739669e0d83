/*
 * Handler bound to the main looper, so its messages run on the UI thread. It overrides no message
 * handling of its own.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

public final class ViewPagerHandler extends Handler {
    public final Object target;
    public final int kind;

    public ViewPagerHandler(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }
}
