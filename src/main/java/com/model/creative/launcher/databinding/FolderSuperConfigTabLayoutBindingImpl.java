package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigTabLayoutBindingImpl extends FolderSuperConfigTabLayoutBinding {
    public FolderSuperConfigTabLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
