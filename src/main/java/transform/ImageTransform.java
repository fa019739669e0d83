/*
 * Glide bitmap transformation that centre-crops the source to the requested size and then rounds
 * its corners, using a radius fixed at construction. That radius, joined to a fixed id string,
 * feeds the disk cache key, equals and hashCode, so Glide's caches treat any two instances with
 * the same radius as the same transformation.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a picture to fill its cell and rounds the corners (8 dp). */
public class ImageTransform extends BitmapTransformation {
    private static final String ID = "transform.ImageTransform";
    public final int radius;

    public ImageTransform(Context context) {
        // 8 dp converted to pixels and truncated; for example, density 2.75 gives 22.
        radius = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the corners are rounded on the final outWidth by outHeight
        // bitmap and not on the uncropped source.
        return TransformationUtils.roundedCorners(pool,
                TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the key, so cached results made with another density are not
        // reused.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
