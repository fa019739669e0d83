package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds the roots of the merged layout clock_widget_ios; the first root is the binding's root. */
public class ClockWidgetIosBindingImpl extends ClockWidgetIosBinding {
    public ClockWidgetIosBindingImpl(DataBindingComponent component, View[] roots) {
        super(component, roots[0]);
    }
}
