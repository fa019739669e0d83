/*
 * Applies a compound button's check change in one of two ways, chosen by kind. Kind 0 saves the
 * flag as the notification-toolbar enable setting and broadcasts an enable-change intent limited
 * to the launcher's own package. Any other kind copies the flag onto a ClockSettingActivity and,
 * when it exists, onto its settings adapter, which is then refreshed.
 */
package app.launcher.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.creative.widget.clock.ClockSettingActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged; the activity must be of the type that branch casts
     * to, or the cast throws.
     */
    public final int kind;
    public final Activity activity;

    public CheckChangeListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean flag) {
        switch (kind) {
            default:
                ((ClockSettingActivity) activity).checked = flag;
                if (((ClockSettingActivity) activity).settingsAdapter != null) {
                    ((ClockSettingActivity) activity).settingsAdapter.checked = flag;
                    ((ClockSettingActivity) activity).settingsAdapter.notifyDataSetChanged();
                }
                return;
            case 0:
                SettingData.setCommonEnableNotificationToolbar(
                        activity, flag);
                int currentIndex = NotificationToolbarMoreActivity.currentIndex;
                ((NotificationToolbarMoreActivity) activity).sendBroadcast(new Intent("com.model.creative.launcher.ACTION_NOTIFICATION_TOOLBAR_ENABLE_CHANGE").setPackage("com.model.creative.launcher"));
                return;
        }
    }
}
