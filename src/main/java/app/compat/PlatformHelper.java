/*
 * Static wrappers that each make one platform call: open a trace section, get the locale's best
 * hour-and-minute pattern, turn on animator auto-cancel, or clear a remote-control playback
 * listener.
 */
package app.compat;

public abstract class PlatformHelper {
    public static void beginPrecomputedTextTrace() {
        android.os.Trace.beginSection("PrecomputedText");
    }

    public static String getHourMinutePattern(java.util.Locale locale) {
        return android.text.format.DateFormat.getBestDateTimePattern(locale, "jm");
    }

    public static void enableAutoCancel(android.animation.ObjectAnimator animator) {
        animator.setAutoCancel(true);
    }

    public static void clearPlaybackPositionListener(android.media.RemoteControlClient remoteControlClient) {
        remoteControlClient.setPlaybackPositionUpdateListener(null);
    }
}
