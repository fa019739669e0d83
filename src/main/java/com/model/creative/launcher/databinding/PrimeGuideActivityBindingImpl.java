package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrimeGuideActivityBindingImpl extends PrimeGuideActivityBinding {
    public PrimeGuideActivityBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
