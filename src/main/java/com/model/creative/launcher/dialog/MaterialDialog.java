package com.model.creative.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A simple dialog with a title, message or view and one button; the button's listener runs, then the dialog closes. */
public class MaterialDialog {
    private final AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    public MaterialDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public void setTitle(int title) {
        mBuilder.setTitle(title);
    }

    public void setMessage(int message) {
        mBuilder.setMessage(message);
    }

    public void setView(View view) {
        mBuilder.setView(view);
    }

    public void setPositiveButton(int text, View.OnClickListener listener) {
        mBuilder.setPositiveButton(text, (d, which) -> listener.onClick(mDialog.getButton(which)));
    }

    public void show() {
        mDialog = mBuilder.show();
    }

    public void setBackground(Drawable background) {
        mDialog.getWindow().setBackgroundDrawable(background);
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
