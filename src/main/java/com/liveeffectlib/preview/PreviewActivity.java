/*
 * Preview screen, built in code, that shows a live effect behind a loading indicator and an apply
 * button. Clicking apply posts a UiTask made with a PreviewHolder of this activity. A
 * WallpaperChangeReceiver, registered in onCreate and unregistered in onDestroy, calls
 * onWallpaperChange, which closes the screen only once applied is true. start passes the item and
 * the is_local flag as extras.
 */
package com.liveeffectlib.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.liveeffectlib.LiveEffect;
import com.liveeffectlib.LiveEffectView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.launcher.R;

import app.tasks.WallpaperChangeListener;
import app.tasks.WallpaperChangeReceiver;
import app.tasks2.UiTask;
import preview.PreviewHolder;

/** Live-effect wallpaper preview with an apply button; closes once the applied wallpaper is set. */
public class PreviewActivity extends Activity implements WallpaperChangeListener {
    public boolean applied;
    public AVLoadingIndicatorView loadingView;
    WallpaperChangeReceiver receiver;

    public static void start(Context context, WallpaperItem item, boolean isLocal) {
        Intent intent = new Intent(context, PreviewActivity.class)
                .putExtra("wallpaper_item", item).putExtra("is_local", isLocal);
        // Starting an activity from a context that is not an activity needs a new task, or else
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        LiveEffectView effectView = new LiveEffectView(this, null);
        effectView.setEffect(new LiveEffect());
        root.addView(effectView);
        loadingView = new AVLoadingIndicatorView(this, null);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button apply = new Button(this);
        apply.setText(R.string.apply);
        apply.setOnClickListener(v -> v.post(new UiTask(new PreviewHolder(this), 14)));
        root.addView(apply, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // Posting runs the hide on the main thread after this setup finishes, not during onCreate.
        effectView.post(loadingView::hide);
        receiver = new WallpaperChangeReceiver(this);
        receiver.register(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onWallpaperChange() {
        // A wallpaper change before apply leaves the screen open.
        if (applied) finish();
    }
}
