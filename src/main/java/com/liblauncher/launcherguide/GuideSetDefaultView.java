/*
 * Builds a guide animation: a 96-pixel icon centred over a 160-pixel centre view, with a 64-pixel
 * hand view 48 pixels below centre. The animator shrinks the icon to 80 percent on both axes over
 * 600 ms. A GuideAnimatorListener is attached to it, and the animation starts on each attach to a
 * window.
 */
package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.launcher.callbacks.GuideAnimatorListener;

/** Guide to setting the default home: the hand presses the icon, again every second. */
public class GuideSetDefaultView extends FrameLayout {
    public final View iconView, handView, centerView;
    public final Animator animator;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerView = new View(context);
        addView(centerView, new LayoutParams(160, 160, Gravity.CENTER));
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.sym_def_app_icon);
        // These sizes are raw pixels, not dp, so they look smaller on denser screens.
        addView(iconView = icon, new LayoutParams(96, 96, Gravity.CENTER));
        handView = new View(context);
        addView(handView, new LayoutParams(64, 64, Gravity.CENTER));
        handView.setTranslationY(48);
        // Both axes scale together, so the icon shrinks evenly around its pivot, which defaults to
        // the view's centre.
        animator = ObjectAnimator.ofPropertyValuesHolder(iconView,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.8f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.8f))
                .setDuration(600);
        animator.addListener(new GuideAnimatorListener(this, 1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each reattach starts the animation again from full size.
        animator.start();
    }
}
