/*
 * Concrete binding whose only job is forwarding the root view and component, swapped in order, to
 * its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeSubSectionRemoveadBindingImpl extends ActivityPrimeSubSectionRemoveadBinding {
    public ActivityPrimeSubSectionRemoveadBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
