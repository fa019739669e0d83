/*
 * Handler that runs posted preference tasks on whatever Looper it is given; messages get only base
 * handling.
 */
package app.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PrefsHandler extends Handler {

    public PrefsHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
