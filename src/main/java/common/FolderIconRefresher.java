package common;

import android.view.View;

/** Redraws a folder icon after its contents changed. */
public class FolderIconRefresher {
    private final View mIcon;

    public FolderIconRefresher(View icon) {
        mIcon = icon;
    }

    public void execute() {
        mIcon.requestLayout();
        mIcon.invalidate();
    }
}
