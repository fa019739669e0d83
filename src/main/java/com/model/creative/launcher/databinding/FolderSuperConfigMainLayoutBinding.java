/*
 * Abstract binding base with no view fields; its constructor passes the component and root to
 * ViewDataBinding with zero observable fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FolderSuperConfigMainLayoutBinding extends ViewDataBinding {
    protected FolderSuperConfigMainLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
