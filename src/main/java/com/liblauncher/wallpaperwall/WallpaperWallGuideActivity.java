package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.listeners.ClickDispatcher3;

/** First-run guide of the wallpaper wall; its button opens the wall's preview. */
public class WallpaperWallGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button start = new Button(this);
        start.setText("Start");
        start.setOnClickListener(new ClickDispatcher3(this, 1));
        setContentView(start);
    }
}
