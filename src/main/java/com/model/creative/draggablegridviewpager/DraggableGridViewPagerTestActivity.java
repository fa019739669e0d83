/*
 * Lists every launcher-category activity, orders the entries by the index DrawerResortManager has
 * stored for each component, then shows their titles in a DraggableGridViewPager above a done
 * button. Apps without a stored index go to pendingInserts and get Integer.MAX_VALUE, which sorts
 * them after all known ones; apps with one go to pendingUpdates. After sorting, the indexes are
 * rewritten to 0..n-1, which closes any gaps. The done button's clicks go to a ClickDispatcher
 * with code 7.
 */
package com.model.creative.draggablegridviewpager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.data.DrawerResortManager;

import java.util.ArrayList;
import java.util.Collections;

public class DraggableGridViewPagerTestActivity extends Activity {
    public DrawerResortManager resortManager;
    public final ArrayList<DrawerResortManager.SortApps> apps = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> pendingInserts = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> pendingUpdates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerResortManager manager = DrawerResortManager.getInstance(this);
        PackageManager pm = getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // The component key is the package name and activity class name joined by a slash.
            String component = info.activityInfo.packageName + "/" + info.activityInfo.name;
            int index = manager.getIndex(component);
            // A negative index is treated as unknown.
            DrawerResortManager.SortApps app = new DrawerResortManager.SortApps(component, info.loadLabel(pm).toString(), index < 0 ? Integer.MAX_VALUE : index);
            (index < 0 ? pendingInserts : pendingUpdates).add(app);
            apps.add(app);
        }
        // Collections.sort is stable, so apps with equal indexes, including every new one at
        // Integer.MAX_VALUE, keep the order the package manager returned.
        Collections.sort(apps, (a, b) -> Integer.compare(a.index, b.index));
        // Renumbers in place, and the same objects sit in pendingInserts and pendingUpdates, so
        // their indexes change there too. For example, stored indexes 3 and 7 plus one new app
        // become 0, 1 and 2.
        for (int i = 0; i < apps.size(); i++) apps.get(i).index = i;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        DraggableGridViewPager grid = new DraggableGridViewPager(this, null);
        for (DrawerResortManager.SortApps app : apps) {
            TextView label = new TextView(this);
            label.setText(app.title);
            grid.addView(label);
        }
        // Height 0 with weight 1 gives the grid all the height the button leaves.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setId(R.id.done);
        done.setText(R.string.ok);
        done.setOnClickListener(new ClickDispatcher(this, 7));
        root.addView(done);
        setContentView(root);
    }
}
