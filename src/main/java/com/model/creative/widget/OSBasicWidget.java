/*
 * Base view for the built-in widgets. It holds a single WidgetContainer that fills the view minus
 * padding. On each attach it sets the container's background to its dark or light colour from the
 * night-mode setting. getTitle returns an empty string and removeSecondUpdate does nothing here.
 */
package com.model.creative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.model.creative.launcher.setting.data.SettingData;

/** Base of the launcher's own widgets; the constructor calls no override, updateColorMode runs on attach. */
public class OSBasicWidget extends FrameLayout {
    public final Context mLauncher;
    public final WidgetContainer mWidgetContainer;
    /**
     * Cell spans are public and are not set by this class.
     */
    public int mCellHSpan, mCellVSpan;
    public boolean mDark;

    public OSBasicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = context;
        mWidgetContainer = new WidgetContainer(context);
        addView(mWidgetContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public String getTitle() {
        return "";
    }

    public void updateColorMode() {
        mDark = SettingData.getNightModeEnable(mLauncher);
        mWidgetContainer.setBackgroundColor(mDark ? mWidgetContainer.bgColorDark : mWidgetContainer.bgColorLight);
    }

    public void removeSecondUpdate() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateColorMode();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) mWidgetContainer.getLayoutParams();
        // The container's size is set from the measure spec minus padding before the parent
        // measures. A 400 px spec with 16 px padding on each side gives 368 px.
        lp.width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lp.height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
