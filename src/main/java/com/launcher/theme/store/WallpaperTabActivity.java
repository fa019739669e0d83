/*
 * Builds a bar with a search icon and a 3D wallpaper text button, each wired to a click
 * dispatcher. While the activity is alive, a receiver for the "open_wallpaper3d" action starts the
 * MainActivity of com.tcg.libgdxwallpaper. The receiver is registered at the end of onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import com.model.creative.launcher.R;
import com.tcg.libgdxwallpaper.MainActivity;

public class WallpaperTabActivity extends Activity {
    /**
     * Static, so the value is shared by every instance and survives activity recreation within the
     * process.
     */
    public static int tabIndex;
    final BroadcastReceiver wallpaper3dReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the enclosing activity's startActivity, so no new-task flag is needed.
            startActivity(new Intent(context, MainActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout bar = new LinearLayout(this);
        ImageView search = new ImageView(this);
        search.setId(R.id.search);
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setOnClickListener(new ClickDispatcher(this, 17));
        bar.addView(search);
        TextView wallpaper3d = new TextView(this);
        wallpaper3d.setId(R.id.wallpaper_3d);
        wallpaper3d.setText(R.string.wallpaper_3d);
        wallpaper3d.setOnClickListener(new ClickDispatcher2(this, 25));
        bar.addView(wallpaper3d);
        setContentView(bar);
        // With NOT_EXPORTED, only broadcasts sent by this app reach the receiver, and
        // ContextCompat passes the flag on every API level.
        ContextCompat.registerReceiver(this, wallpaper3dReceiver, new IntentFilter("open_wallpaper3d"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver from onCreate before super.onDestroy. Without this call the
        // receiver leaks, and a second call would throw.
        unregisterReceiver(wallpaper3dReceiver);
        super.onDestroy();
    }
}
