/*
 * Concrete binding that takes the root before the component and passes both, swapped in order, to
 * its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomWidgetMarqueeTextViewChildBindingImpl extends CustomWidgetMarqueeTextViewChildBinding {
    public CustomWidgetMarqueeTextViewChildBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
