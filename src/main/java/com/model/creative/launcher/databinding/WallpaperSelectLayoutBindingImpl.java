package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class WallpaperSelectLayoutBindingImpl extends WallpaperSelectLayoutBinding {
    public WallpaperSelectLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
