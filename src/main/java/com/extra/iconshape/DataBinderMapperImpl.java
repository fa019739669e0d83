package com.extra.iconshape;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

import app.databinding.ShapeItemBinding;
import app.databinding.ShapePickerBinding;

/** Data binding mapper of the icon shape module: the shape picker and its items, by layout id. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.shape_picker) return new ShapePickerBinding(view);
        if (layoutId == R.layout.shape_item) return new ShapeItemBinding(view);
        return null;
    }
}
