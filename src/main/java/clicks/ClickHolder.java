/*
 * Routes the inherited button's clicks to ClickDispatcher3 kind 15, with this holder as the
 * target.
 */
package clicks;

import android.content.Context;

import app.listeners.ClickDispatcher3;
import app.themestore.ListenerHolder;

public class ClickHolder extends ListenerHolder {
    public ClickHolder(Context context) {
        super(context);
        button.setOnClickListener(new ClickDispatcher3(this, 15));
    }
}
