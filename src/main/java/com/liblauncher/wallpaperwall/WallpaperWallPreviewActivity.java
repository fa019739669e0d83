/*
 * Previews the device's MediaStore images, newest first, in a RecyclerView with apply and back
 * buttons. onCreate inflates the binding, wires the buttons to click dispatchers, sets an adapter
 * that loads each path with Glide, and starts a thread on this activity's run. run queries the
 * paths off the UI thread and then posts two steps in order: adding the paths to wallpapers, then
 * running UiTask with an ActivityHolder.
 */
package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import app.tasks2.ActivityHolder;
import app.tasks2.UiTask;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Preview of the wallpaper wall (the device's pictures); apply sets it as live wallpaper. */
public class WallpaperWallPreviewActivity extends Activity implements Runnable {
    public static int previewMode;
    public Context appContext;
    public WallpaperWallPreviewBinding binding;
    public final List<String> wallpapers = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    public static List<String> loadWallpapers(Context context) {
        List<String> list = new ArrayList<>();
        // Only the DATA column is requested, sorted by DATE_ADDED descending. A null cursor yields
        // an empty list, and a failure is printed and returns the paths read so far.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) list.add(cursor.getString(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        binding = WallpaperWallPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.applyButton.setOnClickListener(new ClickDispatcher(this, 2));
        binding.backButton.setOnClickListener(new ClickDispatcher2(this, 1));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                // Each cell is as tall as a third of the parent's width when the holder is
                // created.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Glide is tied to this activity, so its loads follow the activity's lifecycle.
                Glide.with(WallpaperWallPreviewActivity.this).load(wallpapers.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return wallpapers.size();
            }
        };
        binding.listView.setAdapter(adapter);
        // The query runs on a new thread because it can block; this activity itself is the
        // Runnable.
        new Thread(this).start();
    }

    @Override
    public void run() {
        List<String> found = loadWallpapers(this);
        // Posted rather than added here, because the adapter reads wallpapers on the UI thread.
        runOnUiThread(() -> wallpapers.addAll(found));
        // The UI thread runs posts in order, so UiTask runs only once wallpapers holds the found
        // paths.
        runOnUiThread(new UiTask(new ActivityHolder(this), 0));
    }
}
