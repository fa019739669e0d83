/*
 * Dialog button listener that unlocks the desktop through the Launcher only for kind 0; every kind
 * dismisses the dialog.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

/** "Unlock" button of the locked-desktop dialog. */
public final class LongClickPositiveListener implements DialogInterface.OnClickListener {
    private final Launcher mLauncher;
    private final int mKind;

    public LongClickPositiveListener(Launcher launcher, int kind) {
        mLauncher = launcher;
        mKind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mKind == 0) mLauncher.setDesktopLocked(false);
        dialog.dismiss();
    }
}
