/*
 * Concrete binding that takes root then component and passes them, reordered, to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockThemeListViewBindingImpl extends ClockThemeListViewBinding {
    public ClockThemeListViewBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
