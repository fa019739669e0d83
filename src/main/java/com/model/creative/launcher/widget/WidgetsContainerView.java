/*
 * Builds a scrolling list of rows, each with a preview, a title and a cell span. The launcher's
 * built-in widgets come first, then the app widgets passed to setWidgets. Clicking a built-in row
 * calls Launcher.addOsWidget with its index. Clicking an app-widget row calls addAppWidget, and a
 * long press opens the provider's app details. getSpans converts a provider's minimum size into
 * cell counts. The view's context must be a Launcher.
 */
package com.model.creative.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.MutableInt;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.WidgetCompat;

import java.util.ArrayList;
import java.util.List;

/** The widget list: the launcher's own clock widgets, then the installed app widgets. */
public class WidgetsContainerView extends ScrollView {
    /** Cell spans of the launcher's own widgets, by the index Launcher.addOsWidget takes (0..2: ClockIconsWidget, ClockIos4x2Widget, ClockIos4x4Widget). */
    public static final int[][] OS_WIDGET_SPANS = {{2, 2}, {4, 2}, {4, 4}, {2, 2}, {4, 1}, {4, 1}, {4, 2}, {4, 2}, {4, 2}, {4, 2}, {2, 2}, {4, 1}, {2, 4}, {4, 1}};
    /**
     * A ScrollView holds a single child, so every row goes into this vertical container instead.
     */
    private final LinearLayout mList;
    /**
     * Holds only the app widgets, so isEmpty is true when no providers were passed, even though
     * the built-in rows are shown.
     */
    private final ArrayList<AppWidgetProviderInfo> mWidgets = new ArrayList<>();

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList);
    }

    public boolean isEmpty() {
        return mWidgets.isEmpty();
    }

    public void setWidgets(List<Object> widgets) {
        // The cast throws ClassCastException unless the view was created with a Launcher context.
        Launcher launcher = (Launcher) getContext();
        // Clearing the stored list and the rows first makes a repeated call replace the list
        // rather than append to it.
        mWidgets.clear();
        mList.removeAllViews();
        // Titles are matched to OS_WIDGET_SPANS by position.
        String[] titles = launcher.getResources().getStringArray(R.array.os_widget_titles);
        for (int i = 0; i < OS_WIDGET_SPANS.length; i++) {
            // An effectively final copy of i, which the lambda needs.
            int which = i;
            addRow(WidgetCompat.getDefaultWidgetIcon(launcher), titles[i],
                    OS_WIDGET_SPANS[i][0], OS_WIDGET_SPANS[i][1]).setOnClickListener(v -> launcher.addOsWidget(which));
        }
        // One pair of holders serves every provider; addRow reads the values before the next
        // getSpans call overwrites them.
        MutableInt spanX = new MutableInt(1);
        MutableInt spanY = new MutableInt(1);
        for (Object o : widgets) {
            // Every element must be an AppWidgetProviderInfo, or the cast throws.
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) o;
            mWidgets.add(info);
            getSpans(launcher, info, spanX, spanY);
            Drawable preview = LauncherAppState.getInstance(launcher).getWidgetCache().getPreview(info);
            ViewGroup row = addRow(preview, info.loadLabel(launcher.getPackageManager()), spanX.value, spanY.value);
            row.setOnClickListener(v -> launcher.addAppWidget(info));
            row.setOnLongClickListener(v -> {
                WidgetCompat.showAppDetails(launcher.getSystemService(LauncherApps.class), info.provider, info.getProfile());
                return true;
            });
        }
    }

    public static void getSpans(Context context, AppWidgetProviderInfo info, MutableInt spanX, MutableInt spanY) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast to double keeps integer division from truncating before ceil. For example, with
        // COUNT_X 4, minWidth 500 and widthPixels 1080, ceil(2000/1080) = ceil(1.85) = 2. The
        // result is clamped to 1..COUNT_X, so a zero minimum still takes one cell.
        WidgetCompat.setMutableValue(spanX, Math.max(1, Math.min(CellLayout.COUNT_X, (int) Math.ceil(info.minWidth * (double) CellLayout.COUNT_X / dm.widthPixels))));
        WidgetCompat.setMutableValue(spanY, Math.max(1, Math.min(CellLayout.COUNT_Y, (int) Math.ceil(info.minHeight * (double) CellLayout.COUNT_Y / dm.heightPixels))));
    }

    private ViewGroup addRow(Drawable preview, CharSequence title, int spanX, int spanY) {
        LinearLayout row = new LinearLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(preview);
        // 64 dp in pixels, e.g. 128 px at density 2.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(getContext());
        // The widget_row format receives title, spanX and spanY in that order.
        label.setText(getResources().getString(R.string.widget_row, title, spanX, spanY));
        row.addView(label);
        mList.addView(row);
        return row;
    }
}
