package com.launcher.theme.store;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

import app.themestore.CategoryAdapter;
import app.themestore.FavoriteAdapter;
import app.themestore.SortItemClickListener;
import app.themestore.ThemeSortAdapter;
import app.themestore.WallpaperGridAdapter;
import app.themestore.WallpaperPanel;
import util.SettingsUtil;

/** The theme store tabs: latest (sortable), new, categories, favorites, wallpaper albums, local wallpapers. */
public class ThemeTabActivity extends TabActivity implements TabHost.TabContentFactory {
    public static boolean isTablet;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SettingsUtil.screenWidth = dm.widthPixels;
        SettingsUtil.density = dm.density;
        isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        TabHost host = getTabHost();
        String[] titles = getResources().getStringArray(R.array.theme_store_tabs);
        String[] tags = {"latest", "new", "category", "favorite", "wallpaper", "local"};
        for (int i = 0; i < tags.length; i++) {
            TabHost.TabSpec spec = host.newTabSpec(tags[i]).setIndicator(titles[i]);
            host.addTab(i == 1 ? spec.setContent(new Intent(this, NewThemeTabActivity.class)) : spec.setContent(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (latestView != null) latestView.adapter.release();
    }

    @Override
    public View createTabContent(String tag) {
        switch (tag) {
            case "latest":
                LinearLayout page = new LinearLayout(this);
                page.setOrientation(LinearLayout.VERTICAL);
                Button sort = new Button(this);
                sort.setText(R.string.sort);
                sort.setOnClickListener(v -> showSortDialog());
                page.addView(sort);
                page.addView(latestView = new ThemeLatestView(this), new LinearLayout.LayoutParams(-1, -1));
                return page;
            case "category":
                ListView categories = new ListView(this);
                categories.setAdapter(new CategoryAdapter(this));
                return categories;
            case "favorite":
                ListView favorites = new ListView(this);
                favorites.setAdapter(new FavoriteAdapter(this));
                return favorites;
            case "wallpaper":
                RecyclerView albums = new RecyclerView(this);
                WallpaperGridAdapter adapter = new WallpaperGridAdapter(this);
                albums.setLayoutManager(adapter.spanLayoutManager);
                albums.addItemDecoration(adapter.spacingDecoration);
                albums.setAdapter(adapter);
                return albums;
            default:
                return new WallpaperPanel(this);
        }
    }

    public void showSortDialog() {
        int[] values = {0, 1, 2};
        ListView list = new ListView(this);
        list.setAdapter(new ThemeSortAdapter(this, values,
                getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0),
                getResources().getStringArray(R.array.theme_sort_labels)));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.sort).setView(list).show();
        list.setOnItemClickListener(new SortItemClickListener(this, values, dialog));
    }
}
