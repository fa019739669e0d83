/*
 * A frame with a TransformSetImageView and a full-width horizontal progress bar pinned to its
 * bottom, both reachable through binding().
 */
package com.launcher.theme.store.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.launcher.theme.store.TransformSetImageView;

public class WallpaperPreviewItemView extends FrameLayout {
    private final WallpaperPreviewItemBinding binding;

    public WallpaperPreviewItemView(Context context) {
        super(context);
        binding = new WallpaperPreviewItemBinding(new TransformSetImageView(context),
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        addView(binding.image);
        // Added after the image, so the bar draws on top of it.
        addView(binding.progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public WallpaperPreviewItemBinding binding() {
        return binding;
    }
}
