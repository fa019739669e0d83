/*
 * Data holder that adds a title, an icon bitmap and a launch intent to ItemInfo; the constructor
 * stores all three exactly as passed.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public CharSequence title;
    public Bitmap iconBitmap;

    public ShortcutInfo(CharSequence title, Bitmap iconBitmap, Intent intent) {
        this.title = title;
        this.iconBitmap = iconBitmap;
        this.intent = intent;
    }
}
