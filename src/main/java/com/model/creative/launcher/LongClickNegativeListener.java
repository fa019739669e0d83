package com.model.creative.launcher;

import android.content.DialogInterface;

/** "Cancel" button of the locked-desktop dialog: the desktop stays locked. */
public final class LongClickNegativeListener implements DialogInterface.OnClickListener {
    public LongClickNegativeListener(Launcher launcher, int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
