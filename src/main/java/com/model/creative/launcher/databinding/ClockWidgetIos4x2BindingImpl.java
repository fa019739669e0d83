/*
 * Concrete binding that takes the root before the component, so the parent's sixteen lookups run
 * on that root.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockWidgetIos4x2BindingImpl extends ClockWidgetIos4x2Binding {
    public ClockWidgetIos4x2BindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
