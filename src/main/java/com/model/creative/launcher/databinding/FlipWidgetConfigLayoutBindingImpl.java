/*
 * Concrete binding that accepts the root before the component and forwards both, reordered, to its
 * parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {
    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
