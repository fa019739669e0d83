/*
 * Concrete binding whose constructor takes the root first and passes it, with the component, to
 * its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeSubSectionAllBindingImpl extends ActivityPrimeSubSectionAllBinding {
    public ActivityPrimeSubSectionAllBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
