/*
 * Runs as a started, unbound service that adds a 24 dp touch strip along the top of the screen as
 * an overlay window. Lifting a finger on the strip calls showPanel with the side it was lifted on.
 * showPanel adds the notification center or the control center window on first use, and later
 * makes the same window visible again. Every window goes through addWindow. onDestroy removes
 * whichever windows were created. Configuration changes post a UiTask to the main thread.
 */
package com.model.creative.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.launcher.controlcenter.ControlCenterPanel;

import app.tasks2.UiTask;

/**
 * Keeps a touch strip along the top of the screen over other apps: releasing on its left half
 * opens the notification center, on its right half the control center.
 */
public class OverlayService extends Service {
    public WindowManager windowManager;
    public View overlayView;
    public ControlCenterPanel controlCenter;
    public NotificationCenterView notificationCenter;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayView = new View(this);
        overlayView.setOnTouchListener((v, e) -> {
            // Returning true accepts the DOWN event, which is needed for the UP to arrive. On a
            // 1080 px wide strip, lifting at x 400 opens notifications and at x 700 the control
            // center.
            if (e.getAction() == MotionEvent.ACTION_UP) showPanel(e.getX() < v.getWidth() / 2f);
            return true;
        });
        // 24 dp in pixels, e.g. 72 px at density 3.
        addWindow(overlayView, (int) (24 * getResources().getDisplayMetrics().density));
    }

    void addWindow(View view, int height) {
        // API 26 and later need TYPE_APPLICATION_OVERLAY for such windows; older versions use
        // TYPE_PHONE.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        try {
            windowManager.addView(view, lp);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void showPanel(boolean notifications) {
        View panel;
        if (notifications) {
            // Each panel is created once and reused on later taps.
            if (notificationCenter == null) {
                addWindow(notificationCenter = new NotificationCenterView(this), WindowManager.LayoutParams.MATCH_PARENT);
            }
            panel = notificationCenter;
        } else {
            if (controlCenter == null) {
                addWindow(controlCenter = new ControlCenterPanel(this), WindowManager.LayoutParams.MATCH_PARENT);
            }
            panel = controlCenter;
        }
        // A closed panel is left transparent by its hide animation.
        panel.setAlpha(1f);
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The windows are laid out again for the new size.
        handler.post(new UiTask(this, 5));
    }

    @Override
    public void onDestroy() {
        for (View view : new View[]{overlayView, controlCenter, notificationCenter}) {
            // Panels never opened are still null and are skipped.
            if (view == null) continue;
            try {
                // A failure for one view is swallowed so the remaining windows are still removed.
                windowManager.removeView(view);
            } catch (RuntimeException ignored) {
            }
        }
        super.onDestroy();
    }
}
