/*
 * PutPair stores two tag-to-id entries. checkTags throws NullPointerException, with message
 * "tags", when given null.
 */
package com.model.creative.widget.flip;

import java.util.HashMap;
import java.util.Objects;

public final class LayoutIdMapHelper {
    public static void PutPair(int idA, HashMap<String, Integer> map, String tagA, int idB, String tagB) {
        // If tagA equals tagB, the second put wins and the map keeps idB.
        map.put(tagA, idA);
        map.put(tagB, idB);
    }

    public static void checkTags(Object tags) {
        Objects.requireNonNull(tags, "tags");
    }
}
