package indicator;

/** Style of an AVLoadingIndicatorView. */
public final class LoadingIndicatorStyle {
    public final int color;

    public LoadingIndicatorStyle(int color) {
        this.color = color;
    }
}
