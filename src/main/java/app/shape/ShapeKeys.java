package app.shape;

import java.util.Locale;

public final class ShapeKeys {
    /** Shape key of a shape type, e.g. ROUND_SQUARE -> "round_square". */
    public static String toKey(ShapeType type) {
        return type.name().toLowerCase(Locale.ROOT);
    }
}
