package com.launcher.theme.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Comparator;

import analytics.ApiRequestBuilder;
import app.executor.BackgroundExecutor;
import app.tasks2.UiTask;
import app.themestore.ThemeListAdapter;
import bean.ThemeEntry;
import config.ThemeConfig;

/** The latest store themes, in the order stored under store_pref_file/theme_latest_sort. */
public class ThemeLatestView extends FrameLayout {
    /** Seconds before a load that brought nothing is reported as timed out. */
    public static int TIMEOUT_SECONDS = 10;
    public final Context context;
    public Dialog progressDialog;
    public ArrayList<ThemeEntry> themes = new ArrayList<>();
    public final ThemeListAdapter adapter;
    final UiTask timeout = new UiTask(this, 19);

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        GridView grid = new GridView(context);
        grid.setNumColumns(context.getResources().getInteger(2131427485));
        grid.setAdapter(adapter = new ThemeListAdapter(context, themes));
        addView(grid);
        reload();
    }

    public void reload() {
        themes.clear();
        adapter.notifyDataSetChanged();
        if (progressDialog == null) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("Loading...");
            progressDialog = dialog;
        }
        progressDialog.show();
        removeCallbacks(timeout);
        postDelayed(timeout, TIMEOUT_SECONDS * 1000L);
        int sort = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", 0);
        BackgroundExecutor.execute(() -> {
            try {
                ArrayList<ThemeEntry> list = ThemeEntry.parse(new JSONArray(
                        ApiRequestBuilder.execute(new Bundle(), ThemeConfig.serverUrl + "themes.json")));
                if (sort == 1) list.sort((a, b) -> b.favoriteCount - a.favoriteCount);
                if (sort == 2) list.sort(Comparator.comparing(e -> e.name));
                post(() -> {
                    themes.clear();
                    themes.addAll(list);
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
