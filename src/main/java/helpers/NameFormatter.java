package helpers;

import android.content.Context;

public final class NameFormatter {
    /** Package name followed by suffix, e.g. "<pkg>_preferences". */
    public static String buildName(Context context, StringBuilder sb, String suffix) {
        return sb.append(context.getPackageName()).append(suffix).toString();
    }

    /** Numbered label, e.g. format(1, "Theme") = "Theme 1". */
    public static String format(int n, String prefix) {
        return prefix + " " + n;
    }
}
