package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The lifted image of an item being dropped on the desktop; it lands and fades once laid out. */
public class DragView extends ImageView {
    public DragView(Context context, Drawable drawable) {
        super(context);
        setImageDrawable(drawable);
        setTranslationZ(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new DeferredViewRunnable(this, 1));
    }

    public static void runDeferred(DragView view) {
        WidgetCompat.resetTranslationZ(view);
        view.animate().alpha(0f).withEndAction(() -> ((ViewGroup) view.getParent()).removeView(view));
    }
}
