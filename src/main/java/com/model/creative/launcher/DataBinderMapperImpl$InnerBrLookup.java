package com.model.creative.launcher;

import android.util.SparseArray;

/** Holds the BR id-to-name table for convertBrIdToString. No bound layout declares a variable, so only _all. */
abstract class DataBinderMapperImpl$InnerBrLookup {
  static final SparseArray<String> sKeys = new SparseArray<String>(1);

  static {
    sKeys.put(0, "_all");
  }
}
