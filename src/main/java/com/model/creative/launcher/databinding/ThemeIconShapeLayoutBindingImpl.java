package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThemeIconShapeLayoutBindingImpl extends ThemeIconShapeLayoutBinding {
    public ThemeIconShapeLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
