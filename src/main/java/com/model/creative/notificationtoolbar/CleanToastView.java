/*
 * Builds a translucent overlay toast from a dark background, a delete icon and a message, and
 * attaches it through the window manager. show() adds it as a non-interactive application overlay
 * window, then sends message 1 to a ToolbarMessageHandler bound to this view. The children, both
 * animators and isShowing are public fields, left for other code to drive. The animators fade the
 * whole view's alpha over 300 ms.
 */
package com.model.creative.notificationtoolbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.launcher.callbacks.ToolbarMessageHandler;

/** Toast over other apps after a clean: show() adds it; ToolbarMessageHandler hides and removes it. */
public class CleanToastView extends FrameLayout {
    public final View iconView, backgroundView, messageView;
    public final Handler handler = new ToolbarMessageHandler(this, 0);
    public final Animator showAnimator, hideAnimator;
    public boolean isShowing;
    public final WindowManager windowManager;

    public CleanToastView(Context context, CharSequence message) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        addView(backgroundView = new View(context));
        // 0xCC000000 is black at about 80% opacity.
        backgroundView.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_delete);
        // The icon is 96x96 px and vertically centred. The message's 112 px left padding leaves
        // room for it plus 16 px.
        addView(iconView = icon, new LayoutParams(96, 96, Gravity.CENTER_VERTICAL));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(112, 24, 24, 24);
        addView(messageView = text);
        // All three children start invisible, so adding the window alone shows nothing until they
        // are made visible.
        iconView.setVisibility(INVISIBLE);
        backgroundView.setVisibility(INVISIBLE);
        messageView.setVisibility(INVISIBLE);
        // ObjectAnimator finds the view's alpha property by name. Show goes from 0 to 1 and hide
        // from 1 to 0.
        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(300);
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(300);
    }

    public void show() {
        // TYPE_APPLICATION_OVERLAY needs API 26 and the draw-over-other-apps permission.
        // NOT_FOCUSABLE and NOT_TOUCHABLE let keys and touches pass through to the app beneath.
        windowManager.addView(this, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT));
        // The message is sent only after addView has attached the view.
        handler.sendEmptyMessage(1);
    }
}
