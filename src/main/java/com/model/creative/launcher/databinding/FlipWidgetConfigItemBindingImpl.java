/*
 * Concrete binding whose constructor takes the root first and passes both arguments to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {
    public FlipWidgetConfigItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
