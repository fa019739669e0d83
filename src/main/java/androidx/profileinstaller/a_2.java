package androidx.profileinstaller;

import com.launcher.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

public final class a_2 implements Runnable {
    public final DownloadProgressButton button;
    public final int percent;
    public final WallpaperPreviewItemView item;
    public final int kind;

    public a_2(DownloadProgressButton button, int percent, WallpaperPreviewItemView item, int kind) {
        this.button = button;
        this.percent = percent;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            button.setProgress(percent);
            item.binding().progressBar.setProgress(percent);
        }
    }
}
