package com.model.creative.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The content area of an OSBasicWidget, with its background colour per colour mode. */
public class WidgetContainer extends FrameLayout {
    public int bgColorLight, bgColorDark;

    public WidgetContainer(Context context) {
        super(context);
    }
}
