/*
 * Concrete binding whose constructor receives root then component and forwards them in the
 * parent's reversed order.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeSubSectionUnlockThemeBindingImpl extends ActivityPrimeSubSectionUnlockThemeBinding {
    public ActivityPrimeSubSectionUnlockThemeBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
