package clock;

import android.content.Context;
import android.util.AttributeSet;

/** The date-clock texts as a button (UiTask 16, ClickDispatcher2 18). */
public class IntentButton extends DateClockView {
    public IntentButton(Context context, AttributeSet attrs) {
        super(context, attrs, 16, 18);
    }
}
