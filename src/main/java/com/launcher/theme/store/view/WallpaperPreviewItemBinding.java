/*
 * Keeps a preview's image view and progress bar as final fields, so callers reach them without a
 * view lookup. WallpaperPreviewItemView creates both views and passes them in.
 */
package com.launcher.theme.store.view;

import android.widget.ProgressBar;

import com.launcher.theme.store.TransformSetImageView;

public class WallpaperPreviewItemBinding {
    public final TransformSetImageView image;
    public final ProgressBar progressBar;

    public WallpaperPreviewItemBinding(TransformSetImageView image, ProgressBar progressBar) {
        this.image = image;
        this.progressBar = progressBar;
    }
}
