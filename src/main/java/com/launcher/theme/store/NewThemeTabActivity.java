package com.launcher.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.ApiRequestBuilder;
import app.launcher.callbacks.ToolbarMessageHandler;
import app.listeners.ClickDispatcher2;
import app.themestore.ThemeListAdapter;
import app.themestore.UpdateHandler;
import bean.ThemeEntry;
import com.launcher.theme.store.util.FlowLayout;
import com.model.creative.launcher.R;
import config.ThemeConfig;
import util.SettingsUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewThemeTabActivity extends Activity implements Runnable {
    public static int tabIndex;
    public final ArrayList<ThemeEntry> themeList = new ArrayList<>();
    final ArrayList<ThemeEntry> allThemes = new ArrayList<>();
    final HashMap<ThemeEntry, String> themeTags = new HashMap<>();
    public GridView contentView;
    public View emptyView;
    public BaseAdapter adapter;
    public final Handler handler = new ToolbarMessageHandler(this, 5);
    final Handler updateHandler = new UpdateHandler(this);
    public String selectedColor, selectedFont, selectedIcon, selectedStyle;
    public final List<String> checkedTags = new ArrayList<>();
    public List<String> colorTags, fontTags, iconTags, styleTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SettingsUtil.screenWidth = metrics.widthPixels;
        SettingsUtil.density = metrics.density;
        colorTags = Arrays.asList(getResources().getStringArray(R.array.theme_color_tags));
        fontTags = Arrays.asList(getResources().getStringArray(R.array.theme_font_tags));
        iconTags = Arrays.asList(getResources().getStringArray(R.array.theme_icon_tags));
        styleTags = Arrays.asList(getResources().getStringArray(R.array.theme_style_tags));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView filter = new TextView(this);
        filter.setId(R.id.theme_filter);
        filter.setText(R.string.theme_filter);
        filter.setOnClickListener(new ClickDispatcher2(this, 23));
        root.addView(filter);
        ThemeListAdapter listAdapter = new ThemeListAdapter(this, themeList);
        adapter = listAdapter;
        contentView = new GridView(this);
        contentView.setColumnWidth(listAdapter.itemWidth);
        contentView.setNumColumns(GridView.AUTO_FIT);
        contentView.setAdapter(adapter);
        root.addView(contentView);
        TextView empty = new TextView(this);
        empty.setText(R.string.theme_empty);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        root.addView(emptyView);
        setContentView(root);
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            JSONArray json = new JSONArray(ApiRequestBuilder.execute(new Bundle(), ThemeConfig.serverUrl + "themes.json"));
            ArrayList<ThemeEntry> themes = ThemeEntry.parse(json);
            for (int i = 0; i < themes.size(); i++) themeTags.put(themes.get(i), json.getJSONObject(i).optString("tags"));
            allThemes.addAll(themes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        runOnUiThread(this::applyFilter);
    }

    public void applyFilter() {
        themeList.clear();
        for (ThemeEntry theme : allThemes) {
            boolean match = true;
            for (String tag : checkedTags) match &= themeTags.get(theme).contains("\"" + tag + "\"");
            if (match) themeList.add(theme);
        }
        updateHandler.sendEmptyMessage(7);
    }

    public void fillFlowLayout(List<String> tags, FlowLayout layout, String selected) {
        layout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.get(i));
            tag.setBackgroundResource(R.drawable.theme_tag_bg);
            tag.setSelected(String.valueOf(i).equals(selected));
            layout.addView(tag);
        }
    }
}
