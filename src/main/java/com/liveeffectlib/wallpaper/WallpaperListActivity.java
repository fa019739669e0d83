/*
 * Shows one text label, the back item, as the whole screen and hands its clicks to a
 * ClickDispatcher built with this activity and the code 9.
 */
package com.liveeffectlib.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;

public class WallpaperListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView back = new TextView(this);
        back.setId(R.id.back);
        back.setText(R.string.back);
        back.setOnClickListener(new ClickDispatcher(this, 9));
        setContentView(back);
    }
}
