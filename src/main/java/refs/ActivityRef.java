package refs;

/** Holds the ThemeApplyActivity for UiTask kind 18. */
public final class ActivityRef {
    public final Object host;

    public ActivityRef(Object host) {
        this.host = host;
    }
}
