// Stand-in for the UMeng analytics SDK initialiser (com.umeng.commonsdk.UMConfigure): records the init call only.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static Context sContext;
    public static int sDeviceType;

    public static void init(Context context, int deviceType, String pushSecret) {
        sContext = context;
        sDeviceType = deviceType;
    }
}
