package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigMainLayoutBindingImpl extends FolderSuperConfigMainLayoutBinding {
    public FolderSuperConfigMainLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
