/*
 * Replaces the list dialog's single-choice handling so that a tap only records the index, which
 * onDialogClosed later turns into the stored value.
 */
package com.model.creative.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;

import com.model.creative.launcher.MultiDialogClickListener;

/** A list preference whose choice is kept only when OK is pressed. */
public class IconListPreference extends ListPreference {
    private int mChosen = -1;

    public IconListPreference(Context context) {
        super(context);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // findIndexOfValue gives -1 when the value is unset or not among the entry values, so no
        // row starts selected.
        mChosen = findIndexOfValue(getValue());
        builder.setSingleChoiceItems(getEntries(), mChosen, (d, which) -> mChosen = which);
        builder.setPositiveButton(android.R.string.ok, new MultiDialogClickListener(this, 3));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && mChosen >= 0) {
            String value = getEntryValues()[mChosen].toString();
            // callChangeListener lets a change listener veto the value before setValue stores it.
            if (callChangeListener(value)) setValue(value);
        }
    }
}
