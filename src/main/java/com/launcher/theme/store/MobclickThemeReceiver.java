package com.launcher.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Analytics events of the theme store (sent through MobclickAgent). */
public class MobclickThemeReceiver {
    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
