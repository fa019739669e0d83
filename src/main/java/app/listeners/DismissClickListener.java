package app.listeners;

import android.view.View;

/** kind 3: the media row has no target, so the tap is consumed. */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
