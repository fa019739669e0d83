package com.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

/** The theme store: a row of tabs (latest, new, categories, favorites, wallpaper albums, local) over the tab's page. */
public class ThemeTabActivity extends Activity implements View.OnClickListener {
    public static boolean isTablet;
    public ThemeLatestView latestView;
    public FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SettingsUtil.screenWidth = dm.widthPixels;
        SettingsUtil.density = dm.density;
        isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        String[] titles = getResources().getStringArray(R.array.theme_store_tabs);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabs);
        content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        content.addView(createPage(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (latestView != null) latestView.adapter.release();
    }

    @Override
    public void onClick(View tab) {
        int index = (Integer) tab.getTag();
        if (index == 1) {
            startActivity(new Intent(this, NewThemeTabActivity.class));
            return;
        }
        content.removeAllViews();
        content.addView(createPage(index));
    }

    public View createPage(int index) {
        switch (index) {
            case 0:
                LinearLayout page = new LinearLayout(this);
                page.setOrientation(LinearLayout.VERTICAL);
                Button sort = new Button(this);
                sort.setText(R.string.sort);
                sort.setOnClickListener(v -> showSortDialog());
                page.addView(sort);
                page.addView(latestView = new ThemeLatestView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                return page;
            case 2:
                ListView categories = new ListView(this);
                categories.setAdapter(new CategoryAdapter(this));
                return categories;
            case 3:
                ListView favorites = new ListView(this);
                favorites.setAdapter(new FavoriteAdapter(this));
                return favorites;
            case 4:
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
                getSharedPreferences("store_pref_file", MODE_PRIVATE).getInt("theme_latest_sort", 0),
                getResources().getStringArray(R.array.theme_sort_labels)));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.sort).setView(list).show();
        list.setOnItemClickListener(new SortItemClickListener(this, values, dialog));
    }
}
