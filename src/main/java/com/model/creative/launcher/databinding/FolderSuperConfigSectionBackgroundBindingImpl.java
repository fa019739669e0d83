package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigSectionBackgroundBindingImpl extends FolderSuperConfigSectionBackgroundBinding {
    public FolderSuperConfigSectionBackgroundBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
