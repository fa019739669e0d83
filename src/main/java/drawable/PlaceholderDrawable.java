package drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/** Placeholder shown in an image view while its picture loads or when there is none. */
public class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(ImageView view) {
        this(view.getContext());
    }

    public PlaceholderDrawable(Context context) {
        super(0xFFE0E0E0);
    }
}
