package com.launcher.theme.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.themestore.ProgressProperty;

/** An image view that fades and grows a newly set picture in, driven by its progress (0 to 1). */
public class TransformSetImageView extends ImageView {
    public float progress = 1f;

    public TransformSetImageView(Context context) {
        super(context);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        setAlpha(progress);
        setScaleX(0.8f + 0.2f * progress);
        setScaleY(0.8f + 0.2f * progress);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        ObjectAnimator.ofFloat(this, new ProgressProperty(), 0f, 1f).setDuration(300).start();
    }
}
