/*
 * Concrete binding that receives the root view before the component and forwards both, swapped, to
 * its parent class.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DownloadProgressContentDialogBindingImpl extends DownloadProgressContentDialogBinding {
    public DownloadProgressContentDialogBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
