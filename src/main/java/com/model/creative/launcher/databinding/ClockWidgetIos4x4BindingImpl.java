/*
 * Concrete binding that accepts root then component, so the parent's lookups all run against that
 * root.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockWidgetIos4x4BindingImpl extends ClockWidgetIos4x4Binding {
    public ClockWidgetIos4x4BindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
