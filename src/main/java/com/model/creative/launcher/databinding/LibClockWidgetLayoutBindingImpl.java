package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LibClockWidgetLayoutBindingImpl extends LibClockWidgetLayoutBinding {
    public LibClockWidgetLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
