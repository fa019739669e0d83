/*
 * Lists the device's videos newest first and lets the user toggle them into a selection capped at
 * maxSelectCount. Each tap updates the count text and the horizontal strip of chosen paths above
 * the list, then sends message 1 to the handler; message 0 is sent once when the screen is built.
 * The strip's adapter and the list's click handler share selectedVideos, which holds file paths in
 * the order they were picked.
 */
package com.gallery.imageselector;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ToolbarMessageHandler;

import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** Picks up to maxSelectCount of the device's videos. */
public class VideoSelectorActivity extends Activity {
    public final List<String> selectedVideos = new ArrayList<>();
    public int maxSelectCount;
    public TextView selectCountText;
    public RecyclerView selectedList;
    public RecyclerView.Adapter selectedAdapter;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the cap is 9.
        maxSelectCount = getIntent().getIntExtra("max_select_count", 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        selectCountText = new TextView(this);
        root.addView(selectCountText);
        selectedList = new RecyclerView(this);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(selectedVideos.get(position) + "  ");
            }

            public int getItemCount() {
                return selectedVideos.size();
            }
        });
        root.addView(selectedList);
        ArrayList<String> videos = new ArrayList<>();
        // Any query failure is swallowed and leaves videos empty, so the screen shows an empty
        // list; a null cursor is skipped by the loop guard.
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) videos.add(c.getString(0));
        } catch (Exception e) {
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String video = videos.get(position);
            // remove returns true when the path was already chosen, which deselects it; otherwise
            // it is added only under the cap, e.g. with a cap of 9 and 9 chosen a tenth tap
            // returns without refreshing anything.
            if (!selectedVideos.remove(video)) {
                if (selectedVideos.size() >= maxSelectCount) return;
                selectedVideos.add(video);
            }
            selectCountText.setText(getString(R.string.video_select_count, selectedVideos.size(), maxSelectCount));
            selectedAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(1);
        });
        root.addView(list);
        setContentView(root);
        // Assigned after the click listener but still inside onCreate, so it is set before any tap
        // can reach that listener.
        handler = new ToolbarMessageHandler(this, 3);
        handler.sendEmptyMessage(0);
    }
}
