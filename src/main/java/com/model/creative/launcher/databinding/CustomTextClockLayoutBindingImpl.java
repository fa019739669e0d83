/*
 * Concrete binding that takes root then component and forwards them, reordered, to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomTextClockLayoutBindingImpl extends CustomTextClockLayoutBinding {
    public CustomTextClockLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
