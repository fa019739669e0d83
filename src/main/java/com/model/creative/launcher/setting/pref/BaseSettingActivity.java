/*
 * Gives settings screens a preference screen built in code, plus helpers to add preferences to it
 * and to show OK/Cancel dialogs. onCreate must run before addPref, because addPref appends to
 * mScreen.
 */
package com.model.creative.launcher.setting.pref;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class BaseSettingActivity extends PreferenceActivity {
    protected PreferenceScreen mScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(mScreen);
    }

    /**
     * Returns pref typed as passed in, so callers can chain calls such as
     * setOnPreferenceChangeListener on a CheckBoxPreference.
     */
    protected <T extends Preference> T addPref(T pref, String key, int title, Preference.OnPreferenceClickListener listener) {
        pref.setKey(key);
        pref.setTitle(title);
        pref.setOnPreferenceClickListener(listener);
        mScreen.addPreference(pref);
        return pref;
    }

    protected AlertDialog.Builder dialog(int title, int message) {
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message);
    }

    protected boolean confirm(int title, int message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        dialog(title, message).setPositiveButton(android.R.string.ok, ok).setNegativeButton(android.R.string.cancel, cancel).show();
        // Always true, so a click listener can return confirm(...) directly to report the click as
        // handled.
        return true;
    }
}
