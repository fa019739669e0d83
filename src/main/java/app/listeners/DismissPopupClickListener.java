/*
 * Dismisses the PopupWindow target when kind is 14. For any other kind the click does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

/** kind 14: dismisses the popup it was given. */
public final class DismissPopupClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DismissPopupClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 14) ((PopupWindow) target).dismiss();
    }
}
