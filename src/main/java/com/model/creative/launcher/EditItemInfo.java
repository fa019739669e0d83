/*
 * Edits one ShortcutInfo and its TextView. showRenameDialog shows an EditText filled with the
 * title, and its OK button passes the EditText to a LauncherDialogClickListener with code 2.
 * setLabel writes the new label into both the info and the view. showSelectIconDialog lists every
 * app title and copies the chosen app's bitmap into the info and the view's top drawable.
 */
package com.model.creative.launcher;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.model.creative.launcher.dialog.MaterialDialog;

import java.util.ArrayList;

/** Edits a folder item: rename it, then pick its icon among the app icons. */
public class EditItemInfo {
    private final Launcher mLauncher;
    private final ShortcutInfo mInfo;
    private final TextView mView;

    public EditItemInfo(Launcher launcher, ShortcutInfo info, TextView view) {
        mLauncher = launcher;
        mInfo = info;
        mView = view;
    }

    void showRenameDialog() {
        EditText edit = new EditText(mLauncher);
        edit.setText(mInfo.title);
        MaterialDialog dialog = new MaterialDialog(mLauncher);
        dialog.setTitle(R.string.edit_item_title);
        dialog.setView(edit);
        dialog.setPositiveButton(R.string.ok, new LauncherDialogClickListener(2, this, edit));
        dialog.show();
    }

    /**
     * Writes the model and the view in one step so the stored title and the shown text match;
     * nothing is saved beyond memory here.
     */
    public static void setLabel(EditItemInfo edit, String label) {
        edit.mInfo.title = label;
        edit.mView.setText(label);
    }

    public void showSelectIconDialog() {
        // Copies the list, so the index the dialog reports maps to the same app even if the
        // model's list changes meanwhile.
        ArrayList<AppInfo> apps = new ArrayList<>(LauncherAppState.getModel(LauncherAppState.getInstance(mLauncher)).mBgAllAppsList.data);
        CharSequence[] names = new CharSequence[apps.size()];
        for (int i = 0; i < names.length; i++) names[i] = apps.get(i).title;
        new AlertDialog.Builder(mLauncher).setTitle(R.string.select_icon_title).setItems(names, (d, which) -> {
            mInfo.iconBitmap = apps.get(which).iconBitmap;
            // The bitmap goes in the top slot, above the label, at its intrinsic size.
            mView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(mLauncher.getResources(), mInfo.iconBitmap), null, null);
        }).show();
    }
}
