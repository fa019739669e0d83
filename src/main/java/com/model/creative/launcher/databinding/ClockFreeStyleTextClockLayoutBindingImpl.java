/*
 * Concrete binding whose constructor accepts the root before the component and forwards both,
 * swapped, to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockFreeStyleTextClockLayoutBindingImpl extends ClockFreeStyleTextClockLayoutBinding {
    public ClockFreeStyleTextClockLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
