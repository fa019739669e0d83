/*
 * Switches the inherited app list to multiple choice and mirrors each check into selectedApps; an
 * OK button added to the inherited button bar is wired to ClickDispatcher3 kind 16.
 */
package com.launcher.select.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import app.listeners.ClickDispatcher3;

/** Picks several apps for the slot "extra_click_position"; OK returns them in "intent_key_apps". */
public class ChoseAppsActivity extends SelectAppsActivity {
    public final ArrayList<Parcelable> selectedApps = new ArrayList<>();
    public int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickPosition = getIntent().getIntExtra("extra_click_position", 0);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // In multiple-choice mode the check state has already flipped when this runs, so a
            // checked row is added and an unchecked one removed; selectedApps keeps tap order.
            if (listView.isItemChecked(position)) {
                selectedApps.add(apps.get(position));
            } else {
                selectedApps.remove(apps.get(position));
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickDispatcher3(this, 16));
        buttonBar.addView(ok);
    }
}
