/*
 * A frame that holds the local wallpaper list and acts as its long-press listener. For any row but
 * the first, it shows an OK/Cancel dialog whose OK runs a DeleteConfirmListener with this panel,
 * the pressed view and the dialog.
 */
package app.themestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.launcher.theme.store.WallpaperLocalView;

/** The local wallpaper panel: a long press on a saved wallpaper asks whether to delete it. */
public final class WallpaperPanel extends FrameLayout implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView localView;

    public WallpaperPanel(Activity activity) {
        super(activity);
        localView = new WallpaperLocalView(activity);
        localView.setOnItemLongClickListener(this);
        addView(localView);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the press on position 0 unhandled, so the first row never gets
        // the delete dialog.
        if (position == 0) return false;
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(R.string.delete_wallpaper)
                .setNegativeButton(android.R.string.cancel, null).create();
        // The OK button is added after create, so its listener can be given the dialog itself.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok),
                new DeleteConfirmListener(this, view, dialog));
        dialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
