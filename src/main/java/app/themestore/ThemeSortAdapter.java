/*
 * Lists one row per entry in sortValues, labelled from the parallel labels array, and checks the
 * row whose value equals selectedValue. With sortValues {0, 1, 2} and selectedValue 1, only the
 * second row is checked. No match leaves all rows unchecked, and a repeated value checks each
 * copy. labels needs at least as many entries as sortValues.
 */
package app.themestore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import android.content.Context;

public final class ThemeSortAdapter extends BaseAdapter {
    public final Context activity;
    public final int[] sortValues;
    /**
     * Fixed at construction, so moving the check needs a new adapter.
     */
    public final int selectedValue;
    public final String[] labels;


    public ThemeSortAdapter(Context themeActivity, int[] sortValues, int selectedValue, String[] sortLabels) {
        this.activity = themeActivity;
        this.sortValues = sortValues;
        this.selectedValue = selectedValue;
        this.labels = sortLabels;
    }

    @Override
    public int getCount() {
        return this.sortValues.length;
    }

    @Override
    public Object getItem(int position) {
        return this.labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(2131559087, parent, false);
        }
        TextView textView = convertView.findViewById(2131364071);
        CheckedTextView checkBox = convertView.findViewById(2131362135);

        textView.setText(labels[position]);
        checkBox.setChecked(sortValues[position] == selectedValue);

        return convertView;
    }
}
