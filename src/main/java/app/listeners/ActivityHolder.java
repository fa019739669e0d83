package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class ActivityHolder implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 14) ((PopupWindow) target).dismiss();
    }
}
