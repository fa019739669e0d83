package ui;

import android.view.View;

/** The view whose top padding ActionRunnable kind 8 zeroes. */
public final class PaddingHolder {
    public final View paddedView;

    public PaddingHolder(View paddedView) {
        this.paddedView = paddedView;
    }
}
