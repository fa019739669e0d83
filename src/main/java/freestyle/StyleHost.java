package freestyle;

import android.content.Context;
import android.widget.TextView;

import app.listeners.ClickDispatcher3;

/** Shows the free-style widget's style; tapping it opens the style list. */
public class StyleHost extends TextView {
    public int selectedStyle;

    public StyleHost(Context context, int style) {
        super(context);
        selectedStyle = style;
        setText("Style " + (style + 1));
        setOnClickListener(new ClickDispatcher3(this, 22));
    }
}
