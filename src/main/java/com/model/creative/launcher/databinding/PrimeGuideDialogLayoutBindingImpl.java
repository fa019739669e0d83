package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrimeGuideDialogLayoutBindingImpl extends PrimeGuideDialogLayoutBinding {
    public PrimeGuideDialogLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
