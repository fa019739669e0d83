/*
 * Binding for clock_setting_activity. inflate inflates the layout without a parent, and the
 * constructor then looks up the wallpaper row and its switch by id.
 */
package com.model.creative.widget.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/** Binding of clock_setting_activity: the wallpaper-colour row and its switch. */
public class ClockSettingBinding extends ViewDataBinding {
    public final View wallpaperColorRow;
    public final CompoundButton wallpaperColorSwitch;

    public ClockSettingBinding(View root) {
        super(null, root, 0);
        wallpaperColorRow = root.findViewById(R.id.wallpaper_color_row);
        wallpaperColorSwitch = root.findViewById(R.id.wallpaper_color_switch);
    }

    public static ClockSettingBinding inflate(LayoutInflater inflater) {
        // Because the parent is null, any layout_* attributes on the layout's root element are not
        // applied until the view is added somewhere.
        return new ClockSettingBinding(inflater.inflate(R.layout.clock_setting_activity, null));
    }
}
