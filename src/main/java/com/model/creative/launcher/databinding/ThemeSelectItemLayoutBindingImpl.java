package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding {
    public ThemeSelectItemLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
