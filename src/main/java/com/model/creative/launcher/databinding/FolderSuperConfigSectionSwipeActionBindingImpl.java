package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigSectionSwipeActionBindingImpl extends FolderSuperConfigSectionSwipeActionBinding {
    public FolderSuperConfigSectionSwipeActionBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
