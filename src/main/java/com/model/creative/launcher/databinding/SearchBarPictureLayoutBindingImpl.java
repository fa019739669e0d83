package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SearchBarPictureLayoutBindingImpl extends SearchBarPictureLayoutBinding {
    public SearchBarPictureLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
