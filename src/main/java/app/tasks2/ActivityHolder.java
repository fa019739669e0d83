package app.tasks2;

/** Holds the WallpaperWallPreviewActivity for UiTask kind 0. */
public final class ActivityHolder {
    public final Object activity;

    public ActivityHolder(Object activity) {
        this.activity = activity;
    }
}
