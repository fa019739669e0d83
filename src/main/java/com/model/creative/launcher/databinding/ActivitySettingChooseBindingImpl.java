/*
 * Concrete binding that takes the root first and forwards it, with the component, to its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySettingChooseBindingImpl extends ActivitySettingChooseBinding {
    public ActivitySettingChooseBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
