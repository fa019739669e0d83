/*
 * Saves the tapped sort choice and closes the sort dialog. The row position picks a value from
 * sortValues, which is written as an int to the "store_pref_file" preferences under
 * "theme_latest_sort" and committed. Then the activity's latestView, if present, reloads.
 */
package app.themestore;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PrefsStore;

import com.launcher.theme.store.ThemeLatestView;
import com.launcher.theme.store.ThemeTabActivity;

public final class SortItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeTabActivity activity;
    public final int[] sortValues;
    public final Dialog dialog;

    public SortItemClickListener(ThemeTabActivity themeActivity, int[] sortValues, AlertDialog dialog) {
        this.activity = themeActivity;
        this.sortValues = sortValues;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Rows map to sortValues by index, so position must be below sortValues.length.
        int sortOrder = sortValues[position];
        PrefsStore prefsStore = PrefsStore.getInstance(activity);
        prefsStore.putInt(sortOrder, "store_pref_file", "theme_latest_sort");
        prefsStore.commit("store_pref_file");
        ThemeLatestView latestView = activity.latestView;
        if (latestView != null) {
            latestView.reload();
        }
        dialog.dismiss();
    }
}
