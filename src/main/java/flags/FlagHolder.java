package flags;

/** A flag set on the UI thread by a posted UiTask(holder, 13). */
public final class FlagHolder {
    public boolean flag;
}
