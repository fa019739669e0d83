package com.launcher.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatcher3;

/** Lists the launchable apps; cancel leaves with RESULT_CANCELED. */
public class SelectAppsActivity extends Activity {
    public final ArrayList<ComponentName> apps = new ArrayList<>();
    public ListView listView;
    public LinearLayout buttonBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        for (ResolveInfo info : infos) {
            apps.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            adapter.add(info.loadLabel(getPackageManager()));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        buttonBar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new ClickDispatcher3(this, 17));
        buttonBar.addView(cancel);
        root.addView(buttonBar);
        setContentView(root);
    }
}
