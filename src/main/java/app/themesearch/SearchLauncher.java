/*
 * Opens the theme search screen, setting its static mode to 1 for a "wallpaper" type and to 0 for
 * any other type, null included.
 */
package app.themesearch;

import android.app.Activity;
import android.content.Intent;

import com.launcher.theme.store.ThemeSearchMainActivity;

public class SearchLauncher {
    public static void openSearch(Activity activity, String type) {
        ThemeSearchMainActivity.searchMode = "wallpaper".equals(type) ? 1 : 0;
        activity.startActivity(new Intent(activity, ThemeSearchMainActivity.class));
    }
}
