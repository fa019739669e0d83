/*
 * Handles taps on the local wallpaper list. The first entry starts image picking, and the
 * remaining entries map onto the view's paths list. Both branches start an activity for result
 * with request code 1 from the view's hosting activity.
 */
package app.themestore;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.launcher.theme.store.WallpaperLocalView;
import com.launcher.theme.store.WallpaperSetActivity;

import java.io.File;

// Opens the system image picker for the first item, or WallpaperSetActivity for a local wallpaper
public final class WallpaperPickListener implements AdapterView.OnItemClickListener {

    public final WallpaperLocalView view;

    public WallpaperPickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final WallpaperLocalView localView = this.view;

        if (id == 0) { // First item: pick images with the system picker
            Intent intent;
            // The document picker is used from API 19 on, except on the one device brand named
            // here, which falls back to ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && !TextUtils.equals("Xiaomi", Build.BRAND)) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            }
            intent.setType("image/*");
            // Lets the user select several images in one pick.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            localView.activity.startActivityForResult(intent, 1);
        } else { // Grid item: open WallpaperSetActivity
            Intent intent = new Intent(localView.getContext(), WallpaperSetActivity.class);
            // Entry 0 is the picker, so paths is offset by one: position 3 opens paths.get(2) as a
            // file Uri.
            intent.setData(Uri.fromFile(new File((String) localView.paths.get(position - 1))));
            localView.activity.startActivityForResult(intent, 1);
        }
    }
}
