/*
 * Abstract binding base with no view fields; it passes its root and component to ViewDataBinding
 * and declares zero observable fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeSubSectionUnlockThemeBinding extends ViewDataBinding {
    protected ActivityPrimeSubSectionUnlockThemeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
