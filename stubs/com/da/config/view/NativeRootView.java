// Stand-in for the ad SDK's native-ad container: shows whatever ad view is added, with a close button.
package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.listeners.ClickDispatcher2;

public class NativeRootView extends FrameLayout {
    public final ImageView closeButton;

    public NativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        closeButton.setOnClickListener(new ClickDispatcher2(this, 10));
    }
}
