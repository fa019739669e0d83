package app.clockwidget;

/** kind 16: first start of a ClockIos4x4Widget's second hand, if its centre is on screen. */
public final class SecondHandStartTask implements Runnable {
    public final Object target;
    public final int kind;

    public SecondHandStartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ClockIos4x4Widget w = (ClockIos4x4Widget) target;
        int[] location = new int[2];
        w.getLocationInWindow(location);
        int x = location[0] + w.getWidth() / 2, y = location[1] + w.getHeight() / 2;
        if (w.secondTask != null && x > 0 && x <= w.screenWidth && y > 0 && y <= w.screenHeight) {
            w.post(w.secondTask);
        }
    }
}
