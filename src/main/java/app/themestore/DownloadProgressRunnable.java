/*
 * Carries one download percent to the UI and applies it to a progress button and an item view's
 * progress bar.
 */
package app.themestore;

import com.launcher.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

/** kind 1: shows a download's percent on the button and on the item's progress bar. */
public final class DownloadProgressRunnable implements Runnable {
    public final DownloadProgressButton button;
    /**
     * Passed unchanged to both setProgress calls, so the two views show the same value.
     */
    public final int percent;
    public final WallpaperPreviewItemView item;
    public final int kind;

    public DownloadProgressRunnable(DownloadProgressButton button, int percent, WallpaperPreviewItemView item, int kind) {
        this.button = button;
        this.percent = percent;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind makes run do nothing.
        if (kind == 1) {
            button.setProgress(percent);
            item.binding().progressBar.setProgress(percent);
        }
    }
}
