/*
 * A control center panel that stacks a tile row, a music section with progress and seek bars, and
 * a hidden list of audio apps. While attached it posts itself every second so the handler gets
 * message 0, and it listens to a system RemoteController for playback state and track duration.
 * Choosing an audio app saves its package, switches musicView to mode 2, swaps the app list back
 * for the content and launches that app. close fades the panel out.
 */
package com.launcher.controlcenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.controlcenter.PanelHolder;
import app.launcher.callbacks.ToolbarMessageHandler;
import app.launcher.callbacks.ViewAnimationListener;
import app.listeners.ClickDispatcher2;
import app.tasks2.UiTask;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.switchwidget.util.MediaSeekBar;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;
import panelcontrol.PanelController;
import settings.ControlCenterControlsSetting;
import settings.AllSupportAudioAppActivity;
import util.SettingsUtil;

public class ControlCenterPanel extends FrameLayout implements Runnable, View.OnClickListener, RemoteController.OnClientUpdateListener {
    public static Class targetClass;
    public final Context context;
    public final Context panelContext;
    public final WindowManager windowManager;
    public final Handler handler = new ToolbarMessageHandler(this, 1);
    public final LinearLayout contentLayout;
    public final LinearLayout musicAppsLayout;
    public final LinearLayout musicLayout;
    public final LinearLayout tileContainer;
    public final View tileBackground;
    public final MusicControlView musicView;
    public final ProgressBar musicProgress;
    public final TextView positionText;
    public RemoteController remoteController;
    public Long mediaDuration;
    public boolean isPlaying;

    public ControlCenterPanel(Context context) {
        super(context);
        this.context = context;
        this.panelContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout tiles = new FrameLayout(context);
        tileBackground = new View(context);
        tileBackground.setBackgroundColor(0x66000000);
        tiles.addView(tileBackground);
        tileContainer = new LinearLayout(context);
        tiles.addView(tileContainer);
        TextView eyeTile = new TextView(context);
        eyeTile.setText(R.string.eye_protection);
        eyeTile.setOnClickListener(new ClickDispatcher2(this, 8));
        tileContainer.addView(eyeTile);
        TextView controlsTile = new TextView(context);
        controlsTile.setText("Controls");
        ImageView controlsButton = new ImageView(context);
        controlsButton.setImageResource(android.R.drawable.ic_menu_preferences);
        // The runnable handed to PanelController opens the controls settings with
        // FLAG_ACTIVITY_NEW_TASK, which a non-activity context requires, then fades the panel out.
        new PanelController(controlsTile, controlsButton, () -> {
            context.startActivity(new Intent(context, ControlCenterControlsSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            close();
        });
        tileContainer.addView(controlsTile);
        tileContainer.addView(controlsButton);
        contentLayout.addView(tiles);
        musicLayout = new LinearLayout(context);
        musicView = new MusicControlView(context);
        musicView.panelHolder = new PanelHolder(this);
        musicLayout.addView(musicView);
        musicLayout.addView(new MusicPlayComponentView(context));
        positionText = new TextView(context);
        musicLayout.addView(positionText);
        contentLayout.addView(musicLayout);
        musicProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        musicProgress.setMax(255);
        contentLayout.addView(musicProgress);
        contentLayout.addView(new MediaSeekBar(context, null));
        addView(contentLayout);
        musicAppsLayout = new LinearLayout(context);
        musicAppsLayout.setOrientation(LinearLayout.VERTICAL);
        musicAppsLayout.setVisibility(View.GONE);
        // The rows are built with this panel passed in; onClick below expects a clicked view whose
        // tag is a package name.
        AllSupportAudioAppActivity.addAppRows(musicAppsLayout, this);
        addView(musicAppsLayout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A previous close leaves alpha at 0, so it is reset to 1 each time the panel is attached
        // again.
        setAlpha(1f);
        // Mode 1 while no music app package is saved, mode 2 once one is.
        musicView.setMode(SettingsUtil.getMusicAppPackage(context) == null ? 1 : 2);
        if (remoteController == null) {
            // Built and registered once per panel; if this throws, remoteController stays null and
            // the next attach tries again.
            try {
                remoteController = new RemoteController(context, this);
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).registerRemoteController(remoteController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        post(new UiTask(this, 7));
        // Starts the one-second loop in run; onDetachedFromWindow removes it, so a detached panel
        // stops ticking.
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
        // Reposts itself, so message 0 reaches the handler about once a second until
        // removeCallbacks runs.
        postDelayed(this, 1000L);
    }

    @Override
    public void onClick(View view) {
        // The tag must be a String package name or the cast throws; it becomes the saved music app
        // before being launched.
        String pkg = (String) view.getTag();
        SettingsUtil.setMusicAppPackage(context, pkg);
        musicView.setMode(2);
        musicAppsLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        launchMusicApp(pkg);
    }

    public Context getListenerState() {
        return context;
    }

    public ShowBadgeListenerService getMusicService() {
        return ShowBadgeListenerService.myService;
    }

    public static boolean hasNotificationAccess(Context context) {
        // True only when this app's own package is among the enabled notification listener
        // packages.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isListenerReady(Context context) {
        return hasNotificationAccess(context);
    }

    /**
     * Opens the notification listener settings as a new task, then fades the panel out.
     */
    public static void requestNotificationAccess(ControlCenterPanel panel) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        panel.context.startActivity(intent);
        panel.close();
    }

    public static void requestListenerAccess(ControlCenterPanel panel) {
        requestNotificationAccess(panel);
    }

    /**
     * Whole seconds as minutes:seconds, e.g. 125000 ms gives s = 125 and "2:05"; minutes do not
     * wrap at an hour, so 3725000 ms gives "62:05", and leftover milliseconds are dropped.
     */
    public static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d", s / 60, s % 60);
    }

    public void launchMusicApp(String pkg) {
        // getLaunchIntentForPackage gives null for a package with no launchable activity, in which
        // case nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void close() {
        // Fades alpha from 1 to 0 over 200 ms; ViewAnimationListener kind 1 is attached to receive
        // the animation's events.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(200L);
        animator.addListener(new ViewAnimationListener(this, 1));
        animator.start();
    }

    public void closePanel() {
        close();
    }

    @Override
    public void onClientChange(boolean clearing) {
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        // Only state 3 sets isPlaying; any other update clears it, and the raw state is also
        // handed to musicView.
        isPlaying = state == 3;
        musicView.playbackState = state;
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        onClientPlaybackStateUpdate(state);
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // Reads the long stored under key 9, or 0 when the metadata lacks it.
        mediaDuration = metadataEditor.getLong(9, 0L);
    }
}
