package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThemeIconShapeLayoutBindingLandImpl extends ThemeIconShapeLayoutBinding {
    public ThemeIconShapeLayoutBindingLandImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
