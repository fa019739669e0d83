package app.listeners;

import android.view.View;

/** kind 2: the expanded-group header row has no target, so the tap is consumed. */
public final class IndexClickListener implements View.OnClickListener {
    public final int kind;

    public IndexClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
