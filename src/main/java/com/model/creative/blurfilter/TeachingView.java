/*
 * Inflates the guide layout into this frame and keeps references to its parts. Taps on the frame
 * go to a ClickDispatcher2 with code 14, and taps on the tip go to a ClickDispatcher3 with code
 * 21. hideTeaching is the shutdown path: it clears the Launcher's static flag, removes the queued
 * hideRunnable, cancels any running animation and hides the view.
 */
package com.model.creative.blurfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;
import app.tasks2.UiTask;

/**
 * First-run guide over the Launcher: a tap hides the hints and plays the swipe guide in a loop
 * (hideRunnable); the tip closes the guide.
 */
public class TeachingView extends FrameLayout {
    /** Pause between two plays of the guide animation, in ms. */
    public static int DURATION = 1000;
    public final Launcher launcher;
    public final View firstHint, secondHint, guideView, fingerView, arrowView, pageView, animatedView, tipText;
    public Animation animation;
    public final Runnable hideRunnable = new UiTask(this, 12);

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // launcher stays null when the view is inflated with a context that is not a Launcher.
        launcher = context instanceof Launcher ? (Launcher) context : null;
        LayoutInflater.from(context).inflate(R.layout.teaching_view, this);
        firstHint = findViewById(R.id.teaching_first_hint);
        secondHint = findViewById(R.id.teaching_second_hint);
        guideView = findViewById(R.id.teaching_guide);
        fingerView = findViewById(R.id.teaching_finger);
        arrowView = findViewById(R.id.teaching_arrow);
        pageView = findViewById(R.id.teaching_page);
        animatedView = findViewById(R.id.teaching_animated);
        tipText = findViewById(R.id.teaching_tip);
        setOnClickListener(new ClickDispatcher2(this, 14));
        tipText.setOnClickListener(new ClickDispatcher3(this, 21));
    }

    public void hideTeaching() {
        // The flag is static, so every Launcher instance sees the guide as closed.
        Launcher.isShowTeachingView = false;
        // Removing the queued hideRunnable keeps the guide loop from running again after the view
        // is gone.
        removeCallbacks(hideRunnable);
        // animation stays null until something assigns it, hence the check.
        if (animation != null) animation.cancel();
        setVisibility(GONE);
    }
}
