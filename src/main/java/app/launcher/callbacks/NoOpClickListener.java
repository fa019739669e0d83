/*
 * Swallows clicks: a view given it becomes clickable but does nothing.
 */
package app.launcher.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final void onClick(View view) {
    }
}
