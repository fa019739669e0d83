// Stand-in for Umeng analytics (MobclickAgent): nothing is sent; events are only kept in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String event) {
        events.add(event);
    }

    public static void onKillProcess(Context context) {
    }
}
