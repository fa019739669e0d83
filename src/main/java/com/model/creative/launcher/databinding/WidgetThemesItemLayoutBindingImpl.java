package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class WidgetThemesItemLayoutBindingImpl extends WidgetThemesItemLayoutBinding {
    public WidgetThemesItemLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
