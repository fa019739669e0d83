/*
 * Shows a switch for the notification toolbar, a pager with one page per slot, and a list of every
 * launcher activity. The visible page sets currentIndex. Tapping an app stores its flattened
 * component name as that slot's value, both in toolbarTags and under slotN in the
 * notification_toolbar preferences, and then refreshes the list. The switch is handled by
 * CheckChangeListener. Page changes also go to ToolbarPageListener.
 */
package com.model.creative.notificationtoolbar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.launcher.callbacks.CheckChangeListener;
import app.launcher.callbacks.PagerController;
import app.launcher.callbacks.ToolbarAppAdapter;
import app.launcher.callbacks.ToolbarPageListener;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.HashMap;

/** Notification toolbar settings: on/off, and the app of each slot (prefs "notification_toolbar"). */
public class NotificationToolbarMoreActivity extends Activity {
    /**
     * Sets the number of pager pages, toolbarTags keys and slot0..slot4 preference keys.
     */
    static final int SLOT_COUNT = 5;
    /**
     * Static, so the selected slot outlives the activity within the same process, and onCreate
     * reopens the pager at it.
     */
    public static int currentIndex;
    /** Slot index (the app list's tag) to the tag of the app assigned to it. */
    public final HashMap<Integer, String> toolbarTags = new HashMap<>();
    /**
     * Kept in a field so the item click listener can refresh the list after an assignment.
     */
    public BaseAdapter appAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("notification_toolbar", MODE_PRIVATE);
        // An empty slot holds "", which no app's tag equals (an app without a toolbarTag has null).
        for (int i = 0; i < SLOT_COUNT; i++) toolbarTags.put(i, prefs.getString("slot" + i, ""));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Switch enable = new Switch(this);
        enable.setText("Notification toolbar");
        enable.setChecked(SettingData.getCommonEnableNotificationToolbar(this));
        enable.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        root.addView(enable);
        ViewPager pager = new ViewPager(this);
        // PagerController is given the root and the pager. Its pageList receives the id of each
        // slot page, and its adapter is notified once all five pages exist.
        PagerController slots = new PagerController(this, root, pager);
        for (int i = 0; i < SLOT_COUNT; i++) {
            TextView page = new TextView(this);
            // Every page gets a unique generated id, because pageList records pages by id.
            page.setId(View.generateViewId());
            page.setGravity(Gravity.CENTER);
            page.setText("Slot " + (i + 1));
            pager.addView(page);
            slots.pageList.add(page.getId());
        }
        slots.adapter.notifyDataSetChanged();
        // Full width and 160 px high.
        root.addView(pager, LinearLayout.LayoutParams.MATCH_PARENT, 160);
        ListView list = new ListView(this);
        // The list's tag mirrors the current slot; it is set here and again on every page change.
        list.setTag(currentIndex);
        ArrayList<AppInfo> apps = loadApps();
        list.setAdapter(appAdapter = new ToolbarAppAdapter(this, apps));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // flattenToShortString gives package/class, shortening the class to a leading dot when
            // it lies inside the package, e.g. com.example/.Main.
            String tag = apps.get(position).componentName.flattenToShortString();
            toolbarTags.put(currentIndex, tag);
            // toolbarTags is updated first, so the refresh below reads the new value while apply()
            // writes the preferences in the background.
            prefs.edit().putString("slot" + currentIndex, tag).apply();
            appAdapter.notifyDataSetChanged();
        });
        // Height 0 with weight 1 gives the list all the space left below the switch and the pager.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                // Keeps currentIndex and the list tag in step with the visible page, so a tap
                // assigns to the slot on screen.
                currentIndex = position;
                list.setTag(position);
            }
        });
        pager.addOnPageChangeListener(new ToolbarPageListener(this));
        pager.setCurrentItem(currentIndex);
        setContentView(root);
    }

    ArrayList<AppInfo> loadApps() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // One entry for each MAIN/LAUNCHER activity, so an app with two launcher activities
        // appears twice.
        for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            AppInfo app = new AppInfo();
            app.title = ri.loadLabel(pm);
            app.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            Drawable icon = ri.loadIcon(pm);
            app.iconBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            // Setting bounds before draw renders every icon at 96x96 px into its own ARGB_8888
            // bitmap, whatever the drawable's own size.
            icon.setBounds(0, 0, 96, 96);
            icon.draw(new Canvas(app.iconBitmap));
            apps.add(app);
        }
        return apps;
    }
}
