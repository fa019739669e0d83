/*
 * Supplies one TextView row per style name, and each row's id equals its position. getView reuses
 * a recycled row when one is passed in and sets its colours again on every call, so a change to
 * checked shows once the list redraws its rows.
 */
package com.model.creative.widget.clock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The clock styles, in the wallpaper colour (white) when checked. */
public class ClockSettingAdapter extends BaseAdapter {
    public boolean checked;
    final Context context;
    final String[] styles;

    public ClockSettingAdapter(Context context, String[] styles) {
        this.context = context;
        this.styles = styles;
    }

    public int getCount() {
        return styles.length;
    }

    public Object getItem(int position) {
        return styles[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view can be cast to TextView because getView only ever returns TextViews.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        row.setText(styles[position]);
        // When checked, the row has white text on a 0xFF1C1C1D background; otherwise it has black
        // text on a transparent background (0).
        row.setTextColor(checked ? 0xFFFFFFFF : 0xFF000000);
        row.setBackgroundColor(checked ? 0xFF1C1C1D : 0);
        return row;
    }
}
