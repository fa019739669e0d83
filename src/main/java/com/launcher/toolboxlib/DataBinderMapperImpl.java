package com.launcher.toolboxlib;

/** Data binding mapper of this module: none of its layouts is bound, so it maps nothing. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
