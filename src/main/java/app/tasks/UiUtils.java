/*
 * Starts activities without letting a missing or refused target throw, and converts dip values to
 * whole pixels for given display metrics.
 */
package app.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Activity starts that survive a missing handler, and unit conversion. */
public class UiUtils {
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // Both failures become false, so callers can react instead of crashing.
            return false;
        }
    }

    public static int dipToPixels(float dip, DisplayMetrics metrics) {
        // Rounds to nearest: 1.3 dip at density 1.5 gives 1.95, then 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics));
    }
}
