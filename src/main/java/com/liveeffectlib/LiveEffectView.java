/*
 * Custom view that draws its effect's particles as small circles at fresh random positions about
 * every 50 ms, so they flicker across the view.
 */
package com.liveeffectlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Draws maxParticleAmount particles of its effect at random places, new ones each frame. */
public class LiveEffectView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Random random = new Random();
    LiveEffect effect;

    public LiveEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEffect getEffect() {
        return effect;
    }

    public void setEffect(LiveEffect effect) {
        this.effect = effect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // random.nextInt needs a positive bound, so a zero-size view must not draw; returning here
        // also ends the 50 ms redraw loop until something invalidates the view again.
        if (effect == null || getWidth() == 0 || getHeight() == 0) return;
        paint.setColor(effect.color);
        for (int i = 0; i < effect.maxParticleAmount; i++) {
            canvas.drawCircle(random.nextInt(getWidth()), random.nextInt(getHeight()), 4, paint);
        }
        postInvalidateDelayed(50);
    }
}
