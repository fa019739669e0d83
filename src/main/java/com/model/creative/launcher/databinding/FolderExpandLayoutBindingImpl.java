/*
 * Concrete binding whose constructor takes the root first and forwards it, with the component, to
 * its parent.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FolderExpandLayoutBindingImpl extends FolderExpandLayoutBinding {
    public FolderExpandLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
