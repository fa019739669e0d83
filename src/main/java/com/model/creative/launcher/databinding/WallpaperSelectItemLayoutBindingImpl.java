package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class WallpaperSelectItemLayoutBindingImpl extends WallpaperSelectItemLayoutBinding {
    public WallpaperSelectItemLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
