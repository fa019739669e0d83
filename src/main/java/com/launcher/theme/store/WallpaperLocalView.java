/*
 * Shows saved wallpapers in a three-column grid whose first cell is an add tile and whose other
 * cells load each saved file through Glide. The constructor wires the adapter and a
 * WallpaperPickListener. It then runs UiTask on a one-off HandlerThread, posts reload to the UI
 * thread and quits that thread. reload replaces paths and refreshes the grid. addThemes appends to
 * themes one ThemeEntry per resolved activity, each pointing at a .jpg named after its package.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.tasks2.UiTask;
import app.themestore.WallpaperPickListener;
import bean.ThemeEntry;
import config.ThemeConfig;
import wallpaper.WallpaperFileUtils;

/** The local wallpapers: a "pick images" cell, then each saved wallpaper; installed themes' wallpapers are saved first. */
public class WallpaperLocalView extends GridView {
    public ArrayList<ThemeEntry> themes;
    public final Context context;
    public final Activity activity;
    public ArrayList<String> paths = new ArrayList<>();
    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // One extra cell for the add tile: with 4 saved wallpapers the grid has 5 cells.
            return paths.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is; only a new view gets the crop scale and the
            // thumbnail height.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.detail_thumbnail_height)));
            }
            if (position == 0) {
                view.setImageResource(R.drawable.wallpaper_local_add);
                // Clears any path tag that a recycled view may still carry from a wallpaper cell.
                view.setTag(null);
            } else {
                String path = paths.get(position - 1);
                Glide.with(context).load(new File(path)).into(view);
                // The tag is the path without its extension, so /w/a.jpg gives /w/a. The path must
                // contain a dot, or lastIndexOf returns -1 and substring throws.
                view.setTag(path.substring(0, path.lastIndexOf('.')));
            }
            return view;
        }
    };

    public WallpaperLocalView(Activity activity) {
        super(activity);
        this.context = activity;
        this.activity = activity;
        setNumColumns(3);
        setAdapter(adapter);
        setOnItemClickListener(new WallpaperPickListener(this));
        HandlerThread thread = new HandlerThread("wallpaper_local");
        thread.start();
        new Handler(thread.getLooper()).post(() -> {
            new UiTask(this, 20).run();
            // reload changes the adapter's data, so it is posted to the view's UI thread, where it
            // runs after UiTask has returned.
            post(this::reload);
            thread.quitSafely();
        });
    }

    public void reload() {
        // Swaps in a new list rather than editing the old one, then notifies the grid so getCount
        // and getView read the new list.
        paths = WallpaperFileUtils.listWallpapers();
        adapter.notifyDataSetChanged();
    }

    public void addThemes(PackageManager pm, List<ResolveInfo> infos) {
        new File(ThemeConfig.themeDir, "wallpaper").mkdirs();
        for (ResolveInfo info : infos) {
            ThemeEntry entry = new ThemeEntry();
            entry.packageName = info.activityInfo.packageName;
            entry.name = String.valueOf(info.loadLabel(pm));
            // Package com.a.t gives themeDir + "wallpaper/com.a.t.jpg". Because this is plain
            // concatenation, themeDir must end with a separator for the file to land in the folder
            // created above.
            entry.wallpaperPath = ThemeConfig.themeDir + "wallpaper/" + entry.packageName + ".jpg";
            themes.add(entry);
        }
    }
}
