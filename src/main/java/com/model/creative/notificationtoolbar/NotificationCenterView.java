/*
 * Builds a full-size panel with three parts: a translucent dark backdrop, a RecyclerView of
 * notifications whose rows react to swipes through ItemTouchHelper and SwipeCallback, and a
 * settings button in the top-end corner. The adapter starts with two empty lists. The constructor
 * ends by starting a NotificationWorker bound to this view. checkNotification decides from
 * clearability whether a notification is listed. dismiss hides the panel either at once or after a
 * fade.
 */
package com.model.creative.notificationtoolbar;

import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.NotificationAdapter;
import app.launcher.callbacks.NotificationWorker;
import app.launcher.callbacks.SwipeCallback;
import app.listeners.ClickDispatcher2;

import com.android.billingclient.api.s_2;

import java.util.ArrayList;

/** Notification center window: media row, recent notifications and groups of older ones. */
public class NotificationCenterView extends FrameLayout {
    public static int layoutMode;
    public final WindowManager windowManager;
    /**
     * A plain view filled with 0x99000000, about 60% opaque black, behind the list.
     */
    public final View blurBackground;
    public final RecyclerView recyclerView;
    public final NotificationAdapter adapter;

    public NotificationCenterView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        blurBackground = new View(context);
        blurBackground.setBackgroundColor(0x99000000);
        addView(blurBackground, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both lists start empty and are filled after construction.
        adapter = new NotificationAdapter(context, new ArrayList(), new ArrayList(), new s_2(this, 0));
        recyclerView.setAdapter(adapter);
        // Attaching the helper routes swipe and drag gestures on the rows to SwipeCallback, which
        // holds the same adapter.
        new ItemTouchHelper(new SwipeCallback(adapter)).attachToRecyclerView(recyclerView);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView settings = new ImageView(context);
        settings.setImageResource(android.R.drawable.ic_menu_preferences);
        settings.setContentDescription("Settings");
        settings.setOnClickListener(new ClickDispatcher2(this, 6));
        addView(settings, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Started last, once the list and the adapter fields are assigned.
        new NotificationWorker(this, 1).start();
    }

    /** 0 when the notification is listed; ongoing (not clearable) ones are left out. */
    public static int checkNotification(Context context, StatusBarNotification sbn) {
        // context is unused; only isClearable matters. For example, an ongoing notification that
        // cannot be cleared gives 1.
        return sbn.isClearable() ? 0 : 1;
    }

    public void dismiss(boolean animate) {
        // Without animation the view is hidden at once and keeps its alpha.
        if (!animate) {
            setVisibility(INVISIBLE);
            return;
        }
        // After fading to 0 the view is hidden and its alpha reset to 1, so a later
        // setVisibility(VISIBLE) shows it fully opaque.
        animate().alpha(0f).withEndAction(() -> {
            setVisibility(INVISIBLE);
            setAlpha(1f);
        });
    }
}
