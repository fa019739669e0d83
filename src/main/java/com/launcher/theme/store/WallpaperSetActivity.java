/*
 * Shows only a progress bar while a background thread streams the content at the intent's data URI
 * into WallpaperManager.setStream. The outcome goes to a ToolbarMessageHandler as message 1001
 * when setting succeeds, or 1002 when anything throws.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import app.launcher.callbacks.ToolbarMessageHandler;

import com.model.creative.launcher.R;

import java.io.InputStream;

/** Sets the picture given as the intent's data as wallpaper, with a progress bar meanwhile. */
public class WallpaperSetActivity extends Activity {
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progress = new ProgressBar(this);
        progress.setId(R.id.wallpaper_set_progress);
        setContentView(progress);
        handler = new ToolbarMessageHandler(this, 6);
        final Uri uri = getIntent().getData();
        new Thread(() -> {
            // try-with-resources closes the stream whether setStream succeeds or throws, and a
            // source that cannot be opened lands in the catch and sends 1002.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                WallpaperManager.getInstance(this).setStream(in);
                handler.sendEmptyMessage(1001);
            } catch (Exception e) {
                handler.sendEmptyMessage(1002);
            }
        }).start();
    }
}
