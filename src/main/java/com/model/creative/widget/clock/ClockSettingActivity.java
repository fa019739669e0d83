/*
 * Builds the clock settings screen by inflating ClockSettingBinding and attaching listeners to the
 * wallpaper-colour switch and its row. It then appends a list of three clock style names, drawn by
 * ClockSettingAdapter. The activity and the adapter each carry a checked flag, and only the
 * adapter's flag affects how the rows look.
 */
package com.model.creative.widget.clock;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.launcher.callbacks.CheckChangeListener;
import app.listeners.ClickDispatcher3;

/** Clock widget settings: the wallpaper-colour switch and the clock styles it colours. */
public class ClockSettingActivity extends Activity {
    public ClockSettingBinding binding;
    public boolean checked;
    public ClockSettingAdapter settingsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClockSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.wallpaperColorSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        // The whole row gets its own click listener, separate from the switch's check-change
        // listener.
        binding.wallpaperColorRow.setOnClickListener(new ClickDispatcher3(this, 25));
        ListView list = new ListView(this);
        // The adapter is kept in a field so its checked flag can still be reached after creation.
        // The list is added after the inflated layout's own children, so the binding root must be
        // a ViewGroup for the cast below.
        list.setAdapter(settingsAdapter = new ClockSettingAdapter(this, new String[]{"Clock 2x2", "Clock 4x2", "Clock 4x4"}));
        ((ViewGroup) binding.getRoot()).addView(list);
    }
}
