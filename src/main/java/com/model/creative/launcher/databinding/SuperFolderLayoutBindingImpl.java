package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SuperFolderLayoutBindingImpl extends SuperFolderLayoutBinding {
    public SuperFolderLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
