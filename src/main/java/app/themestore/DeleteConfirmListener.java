/*
 * Dialog button handler that removes a local wallpaper and refreshes the panel's list from storage
 * before dismissing the dialog.
 */
package app.themestore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import wallpaper.WallpaperFileUtils;

// Deletes the tagged wallpaper's image files, reloads the list and closes the dialog
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final WallpaperPanel owner;
    public final View itemView;
    public final AlertDialog dialog;

    public DeleteConfirmListener(WallpaperPanel owner, View itemView, AlertDialog dialog) {
        this.owner = owner;
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The tag holds the path without an extension, so both variants are tried: a tag of /w/a
        // deletes /w/a.jpg and /w/a.png.
        String path = itemView.getTag().toString();
        WallpaperFileUtils.deleteFile(path + ".jpg");
        WallpaperFileUtils.deleteFile(path + ".png");
        // Re-reading the directory keeps the adapter's data in step with the files that are
        // actually left.
        owner.localView.paths = WallpaperFileUtils.listWallpapers();
        owner.localView.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
