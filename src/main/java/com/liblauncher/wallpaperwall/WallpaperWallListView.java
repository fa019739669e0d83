/*
 * A three-column grid RecyclerView that owns a WallpaperWallController and drops every touch while
 * the controller's ready flag is false.
 */
package com.liblauncher.wallpaperwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The wallpaper wall grid; it takes no touches until its controller is ready. */
public class WallpaperWallListView extends RecyclerView {
    public final WallpaperWallController controller = new WallpaperWallController();

    public WallpaperWallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With ready false, super is never reached, so no scroll or fling starts, and returning
        // false leaves the touch unconsumed.
        return controller.ready && super.onTouchEvent(e);
    }
}
