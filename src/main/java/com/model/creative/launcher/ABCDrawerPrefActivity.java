/*
 * Builds the drawer settings screen in code: an icon list for the drawer animation, a hidden-apps
 * lock entry and a restore entry. The lock entry opens a dialog whose three buttons get
 * LockTypeClickListener codes 102, 101 and 100, for pattern, password and none. The restore entry
 * asks for confirmation with a SettingDialogClickListener. onSettingDialogClick puts the animation
 * back to fade and closes the dialog.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.sub.IconListPreference;

public class ABCDrawerPrefActivity extends BaseSettingActivity {
    static final String PREF_DRAWER_ANIMATION = "pref_drawer_animation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key constant is shared with onSettingDialogClick, which looks the preference up
        // again by it.
        IconListPreference animation = addPref(new IconListPreference(this), PREF_DRAWER_ANIMATION, R.string.pref_drawer_animation, null);
        animation.setEntries(R.array.drawer_animation_entries);
        animation.setEntryValues(R.array.drawer_animation_values);
        addPref(new Preference(this), "pref_hidden_apps_lock", R.string.pref_hidden_apps_lock, p -> {
            dialog(R.string.pref_hidden_apps_lock, R.string.lock_type_message)
                    .setPositiveButton(R.string.lock_pattern, new LockTypeClickListener((Activity) this, 102))
                    .setNeutralButton(R.string.lock_password, new LockTypeClickListener((Activity) this, 101))
                    .setNegativeButton(R.string.lock_none, new LockTypeClickListener((Activity) this, 100)).show();
            return true;
        });
        addPref(new Preference(this), "pref_drawer_restore", R.string.pref_restore,
                p -> confirm(R.string.pref_restore, R.string.confirm_message, new SettingDialogClickListener(this, this, 0), null));
    }

    /**
     * Resets only the drawer animation preference, to fade. It fails if no preference was added
     * under PREF_DRAWER_ANIMATION, since the cast result would be null.
     */
    public static void onSettingDialogClick(ABCDrawerPrefActivity setting, Activity activity, DialogInterface d) {
        ((IconListPreference) setting.findPreference(PREF_DRAWER_ANIMATION)).setValue("fade");
        d.dismiss();
    }
}
