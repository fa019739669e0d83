/*
 * Concrete binding that accepts root then component and forwards them, reordered, to the parent
 * constructor.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeSubSectionBindingImpl extends ActivityPrimeSubSectionBinding {
    public ActivityPrimeSubSectionBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
