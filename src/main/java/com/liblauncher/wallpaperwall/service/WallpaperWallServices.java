/*
 * Live wallpaper that, on each surface change, paints up to nine of the wall's picture files in a
 * three-by-three grid. Nothing is kept between changes, and a file that fails to decode leaves its
 * cell unpainted.
 */
package com.liblauncher.wallpaperwall.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;

import java.util.List;

/** Live wallpaper drawing the wall: the wall's pictures in a 3 x 3 grid. */
public class WallpaperWallServices extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    class WallEngine extends Engine {
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            List<String> pictures = WallpaperWallPreviewActivity.loadWallpapers(WallpaperWallServices.this);
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) return;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each file is read at a quarter of its width and height.
            options.inSampleSize = 4;
            for (int i = 0; i < Math.min(9, pictures.size()); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(pictures.get(i), options);
                if (bitmap != null) {
                    // Cell i is column i % 3 and row i / 3: i = 5 on a 1080 x 1920 surface gives
                    // Rect(720, 640, 1080, 1280), and the bitmap is stretched to fill it.
                    canvas.drawBitmap(bitmap, null, new Rect(i % 3 * width / 3, i / 3 * height / 3, (i % 3 + 1) * width / 3, (i / 3 + 1) * height / 3), null);
                }
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
