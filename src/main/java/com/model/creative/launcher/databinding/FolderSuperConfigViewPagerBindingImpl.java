package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderSuperConfigViewPagerBindingImpl extends FolderSuperConfigViewPagerBinding {
    public FolderSuperConfigViewPagerBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
