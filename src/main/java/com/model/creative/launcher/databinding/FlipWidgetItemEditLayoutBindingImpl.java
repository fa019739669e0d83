/*
 * Concrete binding that takes root then component and hands both, in swapped order, to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {
    public FlipWidgetItemEditLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
