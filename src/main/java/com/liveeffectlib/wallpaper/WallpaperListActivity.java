package com.liveeffectlib.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;

public class WallpaperListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView back = new ImageView(this);
        back.setId(R.id.back);
        back.setImageResource(R.drawable.ic_back);
        back.setOnClickListener(new ClickDispatcher(this, 9));
        setContentView(back);
    }
}
