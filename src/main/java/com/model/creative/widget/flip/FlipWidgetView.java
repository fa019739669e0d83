/*
 * Stacks two TextClocks in one frame and shows one at a time. The front clock uses the default
 * time format, and the back clock shows the date, for example "Mon, Jan 5". flip swaps which of
 * the two is visible.
 */
package com.model.creative.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextClock;

import app.listeners.ClickDispatcher;

public class FlipWidgetView extends FrameLayout {
    public final TextClock frontView;
    public final TextClock backView;

    public FlipWidgetView(Context context) {
        this(context, null);
    }

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontView = new TextClock(context);
        backView = new TextClock(context);
        backView.setFormat12Hour("EEE, MMM d");
        backView.setFormat24Hour("EEE, MMM d");
        // The back clock starts GONE, so the front clock shows first.
        backView.setVisibility(GONE);
        addView(frontView);
        addView(backView);
        setOnClickListener(new ClickDispatcher(this, 8));
    }

    public void flip() {
        // The front clock's visibility is the only flip state: visible front becomes hidden and
        // the back is shown, and the reverse.
        boolean front = frontView.getVisibility() == VISIBLE;
        frontView.setVisibility(front ? GONE : VISIBLE);
        backView.setVisibility(front ? VISIBLE : GONE);
    }
}
