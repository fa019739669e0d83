/*
 * Abstract binding with no stored views; its constructor hands root and component to
 * ViewDataBinding, zero observable fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomTextClockLayoutBinding extends ViewDataBinding {
    protected CustomTextClockLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
