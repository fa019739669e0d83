package com.model.creative.launcher.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

/** Shows a blurred copy of another view as its background. */
public class BlurView extends View {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws source scaled down by radiusPx; the filtered scale-up back to full size blurs it. */
    public void createBlurDrawable(View source, int radiusPx) {
        int scale = Math.max(1, radiusPx);
        int w = source.getWidth() / scale, h = source.getHeight() / scale;
        if (w <= 0 || h <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scale, 1f / scale);
        source.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setFilterBitmap(true);
        setBackground(drawable);
    }
}
