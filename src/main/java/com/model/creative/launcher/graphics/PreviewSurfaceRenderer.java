package com.model.creative.launcher.graphics;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.tasks.ActionRunnable;

/** Renders a half-size preview of the home screen background into an ImageView. */
public class PreviewSurfaceRenderer {
    public final Context context;
    public final ImageView target;
    public Bitmap preview;

    public PreviewSurfaceRenderer(Context context, ImageView target) {
        this.context = context;
        this.target = target;
    }

    /** Renders on the view's thread. */
    public void loadAsync() {
        target.post(new ActionRunnable(this, 10));
    }

    public static void renderPreview(PreviewSurfaceRenderer r) {
        DisplayMetrics dm = r.context.getResources().getDisplayMetrics();
        int w = Math.max(1, dm.widthPixels / 2), h = Math.max(1, dm.heightPixels / 2);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable wallpaper;
        try {
            wallpaper = WallpaperManager.getInstance(r.context).peekDrawable();
        } catch (RuntimeException e) {
            wallpaper = null;
        }
        if (wallpaper != null) {
            wallpaper.setBounds(0, 0, w, h);
            wallpaper.draw(canvas);
        } else {
            canvas.drawColor(Color.DKGRAY);
        }
        r.preview = bitmap;
        r.target.setImageBitmap(bitmap);
    }
}
