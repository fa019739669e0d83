/*
 * Concrete binding that takes the root view before the component and hands both, reordered, to its
 * parent class.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeSubSectionUnlockFeatureBindingImpl extends ActivityPrimeSubSectionUnlockFeatureBinding {
    public ActivityPrimeSubSectionUnlockFeatureBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
