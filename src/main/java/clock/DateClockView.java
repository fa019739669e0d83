/*
 * Stacks four text views vertically and leaves filling them to a UiTask posted with updateKind.
 * Every refresh, whether from attach or from a tick, date or time change callback, therefore runs
 * later on the UI thread. Registration with the receiver registry follows window attachment, so a
 * detached view gets no callbacks.
 */
package clock;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.widget.clock.ClockView;

import app.listeners.ClickDispatcher2;
import app.tasks.ClockReceiverRegistry;
import app.tasks2.UiTask;
import tasks.TimeChangeListener;

/** Hour, minute, weekday and date; refreshed on attach and on every time broadcast; a tap opens the clock app. */
public class DateClockView extends LinearLayout implements TimeChangeListener {
    public final TextView hourText, minuteText, weekText, dateText;
    public Intent clickIntent;
    final int updateKind;

    public DateClockView(Context context, AttributeSet attrs) {
        // The public constructor, used from XML, picks update kind 15 and click kind 17.
        // Subclasses pass their own pair.
        this(context, attrs, 15, 17);
    }

    DateClockView(Context context, AttributeSet attrs, int updateKind, int clickKind) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.updateKind = updateKind;
        hourText = addText();
        minuteText = addText();
        weekText = addText();
        dateText = addText();
        clickIntent = ClockView.getClockIntent(context);
        setOnClickListener(new ClickDispatcher2(this, clickKind));
    }

    TextView addText() {
        TextView text = new TextView(getContext());
        addView(text);
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ClockReceiverRegistry.register(getContext(), this);
        // The refresh right after registering fills the texts at once instead of waiting for the
        // next broadcast.
        onTimeChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps the registry from holding and calling a view that has left
        // the window.
        ClockReceiverRegistry.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        // Posting queues the update on the view's UI thread, whichever thread calls this.
        post(new UiTask(this, updateKind));
    }

    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    @Override
    public void onDateChange() {
        onTimeChange();
    }
}
