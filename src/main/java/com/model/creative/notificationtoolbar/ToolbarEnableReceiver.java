package com.model.creative.notificationtoolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.model.creative.launcher.setting.data.SettingData;

/** Turning the notification toolbar on starts its overlay strip (when the app may draw over others); off stops it. */
public class ToolbarEnableReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent overlay = new Intent(context, OverlayService.class);
        if (SettingData.getCommonEnableNotificationToolbar(context) && Settings.canDrawOverlays(context)) {
            context.startService(overlay);
        } else {
            context.stopService(overlay);
        }
    }
}
