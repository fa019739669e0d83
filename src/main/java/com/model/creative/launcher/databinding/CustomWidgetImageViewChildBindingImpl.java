/*
 * Concrete binding whose constructor receives the root first and forwards it, with the component,
 * to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomWidgetImageViewChildBindingImpl extends CustomWidgetImageViewChildBinding {
    public CustomWidgetImageViewChildBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
