/*
 * Concrete binding that accepts root then component and forwards both, reordered, to the parent
 * constructor.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomWidgetTextClockChildBindingImpl extends CustomWidgetTextClockChildBinding {
    public CustomWidgetTextClockChildBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
