/*
 * Reads and writes FrameData in the private prefs file "rahmen_frames", under the key
 * "frame_<widgetId>".
 */
package com.model.creative.widget.rahmen;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

/** Keeps each frame's photo names in prefs, as "name;name". */
public class FrameStore {
    final SharedPreferences prefs;

    public FrameStore(Context context) {
        prefs = context.getSharedPreferences("rahmen_frames", Context.MODE_PRIVATE);
    }

    public FrameData load(int widgetId) {
        FrameData data = new FrameData(widgetId);
        String names = prefs.getString("frame_" + widgetId, "");
        // An empty string means no names. The limit -1 keeps empty fields, so "a;" loads as ["a",
        // ""].
        if (!names.isEmpty()) data.imageNames.addAll(Arrays.asList(names.split(";", -1)));
        return data;
    }

    public void save(FrameData data) {
        // commit writes synchronously. ["a", "b"] is saved as "a;b", which load splits back into
        // the same list.
        prefs.edit().putString("frame_" + data.widgetId, TextUtils.join(";", data.imageNames)).commit();
    }
}
