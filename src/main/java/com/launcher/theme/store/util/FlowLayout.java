/*
 * Makes the children of a material FlowLayout a single-choice group that can be cleared: tapping a
 * child selects only that child, tapping the selected one again leaves none selected, and
 * getSelectedIndex returns that child's position or -1.
 */
package com.launcher.theme.store.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlowLayout extends com.google.android.material.internal.FlowLayout implements View.OnClickListener {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        // Replaces any click listener the child already had.
        child.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The toggled state is read before every child is cleared, so a repeat tap deselects.
        boolean select = !view.isSelected();
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
        view.setSelected(select);
    }

    public int getSelectedIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) return i;
        }
        return -1;
    }
}
