package preview;

/** Holds the PreviewActivity for UiTask kind 14. */
public final class PreviewHolder {
    public final Object activity;

    public PreviewHolder(Object activity) {
        this.activity = activity;
    }
}
