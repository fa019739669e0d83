package com.model.creative.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

/** An app of the launcher's app list. */
public class AppInfo extends ItemInfo {
    public CharSequence title;
    public Bitmap iconBitmap;
    public String toolbarTag;
    public ComponentName componentName;
}
