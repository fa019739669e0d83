/*
 * Splits the sidebar items into a selected list and an unselected list for editing. The selected
 * list is the semicolon-separated string saved under sidebar_list_cfg in sidebar_pref_name, or all
 * of R.array.sidebar_items when nothing is saved. Every resource item not in it becomes
 * unselected. The two lists share the screen below a save button, whose clicks go to
 * ClickDispatcher with code 13.
 */
package com.model.creative.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;
import sidebaredit.SidebarItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SidebarEditActivity extends Activity {
    public final List<String> selectedItems = new ArrayList<>();
    public final List<String> unselectedItems = new ArrayList<>();
    public BaseAdapter selectedAdapter;
    public BaseAdapter unselectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> all = Arrays.asList(getResources().getStringArray(R.array.sidebar_items));
        String saved = getSharedPreferences("sidebar_pref_name", MODE_PRIVATE).getString("sidebar_list_cfg", null);
        // A saved "a;;b" splits into a, an empty item and b. Empty parts are dropped, so the
        // result is a, b. A saved empty string selects nothing. Saved items absent from the
        // resource array are still kept.
        for (String item : saved == null ? all : Arrays.asList(saved.split(";"))) {
            if (!item.isEmpty()) selectedItems.add(item);
        }
        for (String item : all) {
            // The unselected list follows the order of the resource array.
            if (!selectedItems.contains(item)) unselectedItems.add(item);
        }
        selectedAdapter = new SidebarItemAdapter(this);
        unselectedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, unselectedItems);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView save = new TextView(this);
        save.setId(R.id.done);
        save.setText(R.string.ok);
        save.setOnClickListener(new ClickDispatcher(this, 13));
        root.addView(save);
        root.addView(list(selectedAdapter));
        root.addView(list(unselectedAdapter));
        setContentView(root);
    }

    private ListView list(BaseAdapter adapter) {
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        // Height 0 with weight 1 makes the two lists split the space left below the button
        // equally.
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return list;
    }
}
