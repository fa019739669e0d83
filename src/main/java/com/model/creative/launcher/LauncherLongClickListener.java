/*
 * On a long click, builds and shows a Material alert dialog whose title, message and button labels
 * come from string resources, with a plain TextView as its body. The positive button gets a
 * LongClickPositiveListener and the negative button a LongClickNegativeListener, both built with
 * the launcher and mode 0.
 */
package com.model.creative.launcher;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

public final class LauncherLongClickListener implements View.OnLongClickListener {
    public final Launcher launcher;

    public LauncherLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View v) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher, 2132017535);
        builder.setTitle(2131953334);
        TextView textView = new TextView(launcher);
        Resources res = launcher.getResources();
        textView.setText(res.getString(2131953332));
        textView.setTextSize(15);
        textView.setPadding(20, 10, 10, 20);
        // Black text is set only outside night mode; in night mode the TextView keeps its default
        // text color.
        if (!SettingData.getNightModeEnable(launcher)) {
            textView.setTextColor(Color.BLACK);
        }

        builder.setView(textView);
        builder.setPositiveButton(2131953333, new LongClickPositiveListener(launcher, 0));
        builder.setNegativeButton(2131951798, new LongClickNegativeListener(launcher, 0)).show();
        // Returning false reports the long click as not consumed, even though the dialog has been
        // shown.
        return false;
    }
}
