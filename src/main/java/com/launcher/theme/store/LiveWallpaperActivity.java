package com.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.listeners.ClickDispatcher3;

/** The installed live wallpapers, sorted as store_pref_file/live_wallpaper_sort says (0 name, 1 newest, 2 oldest). */
public class LiveWallpaperActivity extends Activity {
    public static int sortType;
    public List<ResolveInfo> wallpapers;
    public ArrayAdapter<CharSequence> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button sort = new Button(this);
        sort.setText("Sort");
        sort.setOnClickListener(new ClickDispatcher3(this, 28));
        root.addView(sort);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
        reload();
    }

    public void reload() {
        sortType = getSharedPreferences("store_pref_file", MODE_PRIVATE).getInt("live_wallpaper_sort", 0);
        PackageManager pm = getPackageManager();
        wallpapers = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        Comparator<ResolveInfo> newest = (a, b) -> Long.compare(installTime(b), installTime(a));
        Collections.sort(wallpapers, sortType == 0
                ? (a, b) -> a.loadLabel(pm).toString().compareToIgnoreCase(b.loadLabel(pm).toString())
                : sortType == 1 ? newest : Collections.reverseOrder(newest));
        adapter.clear();
        for (ResolveInfo info : wallpapers) {
            adapter.add(info.loadLabel(pm));
        }
    }

    private long installTime(ResolveInfo info) {
        try {
            return getPackageManager().getPackageInfo(info.serviceInfo.packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
