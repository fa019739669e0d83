package frameedit;

import android.content.Context;
import android.widget.ImageView;

import app.listeners.ClickDispatcher3;

/** The photo slot of a frame; tapping it picks a new photo. */
public class FramePicker extends ImageView {
    public FrameItem frameItem = new FrameItem();

    public FramePicker(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new ClickDispatcher3(this, 19));
    }
}
