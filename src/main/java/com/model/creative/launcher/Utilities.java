/*
 * Static helpers: API-level flags fixed once at class load from the running SDK version,
 * launcher-variant flags, and a dp-to-pixel conversion.
 */
package com.model.creative.launcher;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Utilities {
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= 19;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= 30;
    // Product variant of this build (com.model.creative.launcher).
    public static boolean IS_CREATIVE_LAUNCHER = true;
    /**
     * These variant flags start false and are plain mutable statics, so any code may switch them
     * at run time.
     */
    public static boolean IS_IOS_LAUNCHER, IS_S10_LAUNCHER, IS_S20_LAUNCHER, IS_XDROID_LAUNCHER;

    /**
     * Rounds the framework's dp conversion to the nearest whole pixel, e.g. 1.3dp at density 1.5
     * gives 1.95px, returned as 2.
     */
    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
