/*
 * Binding for a wallpaper thumbnail layout whose constructor finds the single thumbnail ImageView
 * by id once and keeps it for callers.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

public class WallpaperThumbnailBinding extends ViewDataBinding {
    public final ImageView thumbnail;

    public WallpaperThumbnailBinding(View root) {
        super(null, root, 0);
        thumbnail = root.findViewById(R.id.thumbnail);
    }
}
