/*
 * Concrete binding whose only work is passing the root view and component, in reversed order, to
 * its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomWidgetShapeImageViewChildBindingImpl extends CustomWidgetShapeImageViewChildBinding {
    public CustomWidgetShapeImageViewChildBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
