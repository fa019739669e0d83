package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigSectionGridBindingImpl extends FolderSuperConfigSectionGridBinding {
    public FolderSuperConfigSectionGridBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
