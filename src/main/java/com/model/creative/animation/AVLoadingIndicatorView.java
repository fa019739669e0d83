/*
 * Indeterminate progress bar tinted with the shared style's color; show makes it visible at once,
 * while hide queues hideTask on the view's message queue.
 */
package com.model.creative.animation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.tasks2.UiTask;
import indicator.LoadingIndicatorStyle;

/** Spinning loading indicator; hide() takes it away on the UI thread. */
public class AVLoadingIndicatorView extends ProgressBar {
    public static LoadingIndicatorStyle DEFAULT_INDICATOR = new LoadingIndicatorStyle(0xFF2196F3);
    final UiTask hideTask = new UiTask(this, 11);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // DEFAULT_INDICATOR is read once, here, so changing it later does not retint views already
        // built.
        setIndeterminateTintList(ColorStateList.valueOf(DEFAULT_INDICATOR.color));
    }

    public void show() {
        // Drops a queued hide, so a hide followed by a show does not end with the view taken away
        // when the queued task runs.
        removeCallbacks(hideTask);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Removing first keeps at most one hideTask queued, however often hide is called.
        removeCallbacks(hideTask);
        post(hideTask);
    }
}
