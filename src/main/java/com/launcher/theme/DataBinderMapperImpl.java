package com.launcher.theme;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.launcher.theme.databinding.ThemeMoreItemBinding;
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding;

import databinding.ThemeLatestViewItemBinding;
import databinding.WallpaperThumbnailBinding;

/** Data binding mapper of the theme store module: its four bound item layouts, by layout id. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.theme_latest_view_item) return new ThemeLatestViewItemBinding(view);
        if (layoutId == R.layout.theme_more_item) return new ThemeMoreItemBinding(view);
        if (layoutId == R.layout.wallpaper_feed_item_view) return new WallpaperFeedItemViewBinding(view);
        if (layoutId == R.layout.wallpaper_thumbnail) return new WallpaperThumbnailBinding(view);
        return null;
    }
}
