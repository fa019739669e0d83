package common;

import android.view.View;

/** Redraws a folder icon after its contents changed. */
public class FolderIconLifeRunnable {
    private final View mIcon;

    public FolderIconLifeRunnable(View icon) {
        mIcon = icon;
    }

    public void execute() {
        mIcon.requestLayout();
        mIcon.invalidate();
    }
}
