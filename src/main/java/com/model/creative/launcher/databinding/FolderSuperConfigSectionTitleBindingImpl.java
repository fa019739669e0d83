package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigSectionTitleBindingImpl extends FolderSuperConfigSectionTitleBinding {
    public FolderSuperConfigSectionTitleBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
