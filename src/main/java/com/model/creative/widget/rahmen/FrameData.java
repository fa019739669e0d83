/*
 * Holds one frame widget's id and its ordered, mutable list of photo names.
 */
package com.model.creative.widget.rahmen;

import java.util.ArrayList;
import java.util.List;

public class FrameData {
    public final int widgetId;
    public List<String> imageNames = new ArrayList<>();

    public FrameData(int widgetId) {
        this.widgetId = widgetId;
    }
}
