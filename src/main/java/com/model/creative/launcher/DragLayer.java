/*
 * A FrameLayout with only the constructor that layout inflation needs; it adds no drawing or touch
 * handling.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
