/*
 * Keeps a Context and routes taps on the given button to ClickDispatcher2 with this holder and
 * kind 2.
 */
package launcherentry;

import android.content.Context;
import android.view.View;

import app.listeners.ClickDispatcher2;

public class LauncherHolder {
    public final Context context;

    public LauncherHolder(Context context, View button) {
        this.context = context;
        button.setOnClickListener(new ClickDispatcher2(this, 2));
    }
}
