/*
 * Builds the desktop settings screen with a lock checkbox and a fonts entry that scans fonts on
 * tap. It also adds overlay and restore entries, each of which asks for confirmation first. The
 * static dialog callbacks set the lock box's state and then close the dialog.
 */
package com.model.creative.launcher.setting.pref;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.model.creative.launcher.DismissDialogListener;
import com.model.creative.launcher.OverlayOrSettingClickListener;
import com.model.creative.launcher.PrefClickListener;
import com.model.creative.launcher.PrefPreferenceClickListener;
import com.model.creative.launcher.R;
import com.model.creative.launcher.data.UserFonts;

public class DesktopPrefActivity extends BaseSettingActivity {
    public static final String PREF_DESKTOP_LOCK = "pref_desktop_lock";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecking (on false) is accepted at once. Checking shows the confirm dialog, and
        // confirm returns true, so the expression is false and the change is refused. The box
        // stays unchecked until something calls setChecked(true), as onPreferenceDialogClick does.
        addPref(new CheckBoxPreference(this), PREF_DESKTOP_LOCK, R.string.pref_desktop_lock, null).setOnPreferenceChangeListener((p, on) ->
                !(Boolean) on || !confirm(R.string.pref_desktop_lock, R.string.confirm_message, new PrefPreferenceClickListener(this, p, this, 1), null));
        addPref(new Preference(this), "pref_fonts", R.string.pref_fonts, p -> {
            new UserFonts(this).scan();
            return true;
        });
        addPref(new Preference(this), "pref_desktop_overlay", R.string.pref_overlay, p -> confirm(R.string.pref_overlay,
                R.string.overlay_message, new OverlayOrSettingClickListener(this, 1), new DismissDialogListener(2)));
        // With a null cancel listener, Cancel only closes the dialog.
        addPref(new Preference(this), "pref_desktop_restore", R.string.pref_restore,
                p -> confirm(R.string.pref_restore, R.string.confirm_message, new PrefClickListener(this, this, 1), null));
    }

    /**
     * Looks the box up by PREF_DESKTOP_LOCK, so it needs onCreate to have added it.
     */
    public static void onPrefDialogClick(DesktopPrefActivity setting, Activity activity, DialogInterface d) {
        ((CheckBoxPreference) setting.findPreference(PREF_DESKTOP_LOCK)).setChecked(false);
        d.dismiss();
    }

    public static void onPreferenceDialogClick(DesktopPrefActivity setting, Preference pref, Activity activity, DialogInterface d) {
        ((CheckBoxPreference) pref).setChecked(true);
        d.dismiss();
    }
}
