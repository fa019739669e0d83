/*
 * Lets the user pick up to maxSelectCount images from the device's media store. onCreate builds
 * the screen in code and starts a background thread that queries image paths and folder names,
 * newest first. The result comes back on the UI thread, where the folder list is built and
 * onItemClick at position 0 fills the grid with all images. Tapping a thumbnail calls toggle,
 * which updates the shared static selection, both adapters, the count text and the handler.
 * confirmSelection returns the selection as the result and finishes.
 */
package com.gallery.imageselector;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ToolbarMessageHandler;
import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;
import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;
import selectoranim.ImageAnimListener;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity implements Runnable, AdapterView.OnItemClickListener {
    /**
     * Static and shared by every instance. onCreate clears it, so each new selector starts empty
     * and resets any earlier instance's selection.
     */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Receives 0 while the selection is empty and 1 otherwise. 0 is also sent at startup.
     */
    public final Handler handler = new ToolbarMessageHandler(this, 2);
    /**
     * Each entry is {path, folder name}. It is filled only on the UI thread, after the query.
     */
    final ArrayList<String[]> allImages = new ArrayList<>();
    final ArrayList<String> images = new ArrayList<>();
    final ArrayList<String> folders = new ArrayList<>();
    public boolean foldersLoaded;
    public boolean isFolderListShown;
    public int maxSelectCount;
    public View folderListMask;
    public ListView folderList;
    public TextView title;
    public TextView selectCountText;
    public RecyclerView selectedList;
    public RecyclerView.Adapter selectedAdapter;
    RecyclerView.Adapter imagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedImages.clear();
        // Defaults to 9 when the caller gives no limit.
        maxSelectCount = getIntent().getIntExtra("max_select_count", 9);
        LinearLayout bar = new LinearLayout(this);
        title = text(R.id.folder_title, R.string.all_images, new ClickDispatcher2(this, 9));
        selectCountText = text(R.id.select_count, 0, new ClickDispatcher3(this, 14));
        bar.addView(title);
        bar.addView(selectCountText);
        bar.addView(text(R.id.done, R.string.ok, new ClickDispatcher(this, 11)));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(imagesAdapter = new ImagesAdapter(images));
        selectedList = new RecyclerView(this);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter = new ImagesAdapter(selectedImages));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar);
        column.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(selectedList);
        FrameLayout root = new FrameLayout(this);
        root.addView(column);
        folderListMask = new View(this);
        folderListMask.setBackgroundColor(0x80000000);
        folderListMask.setVisibility(View.GONE);
        root.addView(folderListMask);
        folderList = new ListView(this);
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folders));
        folderList.setOnItemClickListener(this);
        folderList.setVisibility(View.INVISIBLE);
        root.addView(folderList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        // The thread starts only after every view exists, because its UI-thread callback uses the
        // adapters and title.
        handler.sendEmptyMessage(0);
        new Thread(this).start();
    }

    private TextView text(int id, int text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setId(id);
        if (text != 0) view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void run() {
        ArrayList<String[]> found = new ArrayList<>();
        // A failed query is printed and leaves the list empty, so the UI still gets the all-images
        // entry.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) found.add(new String[]{cursor.getString(0), cursor.getString(1)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All shared lists change only on the UI thread. found is built on the worker and only
        // read here.
        runOnUiThread(() -> {
            allImages.addAll(found);
            folders.add(getString(R.string.all_images));
            // Folders are added in the order first seen, so the first real folder is the one
            // holding the newest image.
            for (String[] image : found) if (!folders.contains(image[1])) folders.add(image[1]);
            // Position 0 is the all-images entry. The null views are harmless because onItemClick
            // reads only the position.
            onItemClick(null, null, 0, 0);
            // Set only after the grid has been filled.
            foldersLoaded = true;
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        images.clear();
        for (String[] image : allImages) {
            // Position 0 keeps every image. Position 2 keeps only images whose folder name equals
            // folders.get(2), the second real folder.
            if (position == 0 || image[1].equals(folders.get(position))) images.add(image[0]);
        }
        imagesAdapter.notifyDataSetChanged();
        title.setText(folders.get(position));
        // Only an open list is hidden, so the first call from run starts no animation.
        if (isFolderListShown) hideFolderList();
    }

    public void hideFolderList() {
        // Slides the bottom-anchored list down by its own height, fully out of view.
        // ImageAnimListener kind 1 gets the animation callbacks.
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", 0f, folderList.getHeight()).setDuration(300L);
        animator.addListener(new ImageAnimListener(this, 1));
        animator.start();
        // The flag is cleared when the slide starts, not when it ends.
        isFolderListShown = false;
    }

    void toggle(String path) {
        // remove returning true means the path was selected and is now cleared. Otherwise the path
        // is added only below the limit, so a tap at 9 of 9 changes nothing but still refreshes
        // the views.
        if (!selectedImages.remove(path) && selectedImages.size() < maxSelectCount) selectedImages.add(path);
        imagesAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        // Formatted with the count and the limit, for example 3 and 9 after a third pick.
        selectCountText.setText(getString(R.string.image_select_count, selectedImages.size(), maxSelectCount));
        handler.sendEmptyMessage(selectedImages.isEmpty() ? 0 : 1);
    }

    public void confirmSelection() {
        // The list is returned under select_result even when empty.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selectedImages));
        finish();
    }

    /**
     * One class serves both the grid and the selected strip. Each holds a live list reference, so
     * changing a list needs a notify call afterwards.
     */
    class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        final List<String> items;

        ImagesAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(ImageSelectorActivity.this);
            // Cells in both lists are a quarter of the screen width, matching the four-column
            // grid. At 1080px wide, each cell is 270px square.
            int size = getResources().getDisplayMetrics().widthPixels / 4;
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(this);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String path = items.get(position);
            // The shared click listener reads this tag to learn which image was tapped.
            holder.itemView.setTag(path);
            Glide.with(ImageSelectorActivity.this).load(path).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View view) {
            // A tap in either list toggles the path, so tapping an image in the selected strip
            // deselects it.
            toggle((String) view.getTag());
        }
    }
}
