/*
 * Ties a sort dialog's rows to stored sort values. The row position indexes sortValues, so the
 * array must follow the dialog's row order.
 */
package app.themestore;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.launcher.theme.store.LiveWallpaperActivity;

/** A row of the live-wallpaper sort dialog: stores its sort value, reloads the list, closes the dialog. */
public final class SortClickListener implements AdapterView.OnItemClickListener {
    public final LiveWallpaperActivity activity;
    public final int[] sortValues;
    public final AlertDialog dialog;

    public SortClickListener(LiveWallpaperActivity activity, int[] sortValues, AlertDialog dialog) {
        this.activity = activity;
        this.sortValues = sortValues;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The value is committed before reload is called, so a reload that reads this preference
        // sees the new value.
        activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit().putInt("live_wallpaper_sort", sortValues[position]).commit();
        activity.reload();
        // The dialog closes only after reload has been called.
        dialog.dismiss();
    }
}
