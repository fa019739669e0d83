/*
 * Concrete binding whose constructor takes the root first and hands it, with the component, to its
 * parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomWidgetTextViewChildBindingImpl extends CustomWidgetTextViewChildBinding {
    public CustomWidgetTextViewChildBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
