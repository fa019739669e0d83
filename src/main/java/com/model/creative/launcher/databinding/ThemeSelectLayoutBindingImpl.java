package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {
    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
