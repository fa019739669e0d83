/*
 * Gives typed access to the views of the wallpaper wall preview layout: the constructor looks each
 * one up by id once, and inflate creates the root and passes it to the constructor.
 */
package com.liblauncher.wallpaperwall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.R;

/** Views of R.layout.wallpaper_wall_preview. */
public final class WallpaperWallPreviewBinding {
    public final View root, progressView, applyButton, backButton;
    public final TextView countText;
    public final WallpaperWallListView listView;

    public WallpaperWallPreviewBinding(View root) {
        this.root = root;
        progressView = root.findViewById(R.id.wallpaper_wall_progress);
        applyButton = root.findViewById(R.id.wallpaper_wall_apply);
        backButton = root.findViewById(R.id.wallpaper_wall_back);
        countText = root.findViewById(R.id.wallpaper_wall_count);
        // findViewById is generic, so a view of another class under this id fails here with a
        // ClassCastException, while a missing id leaves the field null.
        listView = root.findViewById(R.id.wallpaper_wall_list);
    }

    public static WallpaperWallPreviewBinding inflate(LayoutInflater inflater) {
        return new WallpaperWallPreviewBinding(inflater.inflate(R.layout.wallpaper_wall_preview, null));
    }

    public View getRoot() {
        return root;
    }
}
