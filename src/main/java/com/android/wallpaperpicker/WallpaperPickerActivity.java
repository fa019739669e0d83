/*
 * Builds the whole screen in code in onCreate. Preview image, preview toolbar, picker bar and a
 * horizontal thumbnail scroller are stacked in one vertical column. The activity starts in picker
 * mode with the preview views gone. Cancel and Preview clicks go to the click dispatchers (kinds
 * 14 and 23) with this activity as the target. thumbnailView only builds thumbnails and leaves
 * adding them to the container to its caller.
 */
package com.android.wallpaperpicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher3;
import tiles.PickerTile;

/**
 * Wallpaper picker: a row of thumbnails under a picker panel, and a preview mode with its own
 * panel and apply/cancel buttons.
 */
public class WallpaperPickerActivity extends Activity {
    /**
     * Starts false, matching the picker mode that onCreate sets up.
     */
    public boolean isPreviewing;
    public View previewPanel, previewToolbar, pickerPanel, pickerToolbar, applyButton, cancelButton;
    public HorizontalScrollView thumbnailScroller;
    public LinearLayout thumbnailContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        previewPanel = new ImageView(this);
        LinearLayout toolbar = new LinearLayout(this);
        applyButton = button(toolbar, "Apply");
        cancelButton = button(toolbar, "Cancel");
        cancelButton.setOnClickListener(new ClickDispatcher(this, 14));
        previewToolbar = toolbar;
        LinearLayout picker = new LinearLayout(this);
        pickerPanel = picker;
        // pickerPanel and pickerToolbar refer to the same layout, so hiding or showing either one
        // affects both.
        pickerToolbar = picker;
        button(picker, "Preview").setOnClickListener(new ClickDispatcher3(this, 23));
        thumbnailScroller = new HorizontalScrollView(this);
        thumbnailContainer = new LinearLayout(this);
        thumbnailScroller.addView(thumbnailContainer);
        // A height of 0 with weight 1 lets the preview take whatever height the other rows leave.
        root.addView(previewPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(previewToolbar);
        root.addView(pickerPanel);
        root.addView(thumbnailScroller);
        // Hides every preview-mode view, so the screen opens with only the picker bar and
        // thumbnails visible.
        for (View view : new View[] {previewPanel, previewToolbar, applyButton, cancelButton}) {
            view.setVisibility(View.GONE);
        }
        setContentView(root);
    }

    private Button button(LinearLayout bar, String text) {
        Button button = new Button(this);
        button.setText(text);
        bar.addView(button);
        return button;
    }

    /** A thumbnail view of the tile, tagged with it. */
    public View thumbnailView(ViewGroup parent, PickerTile tile, boolean selected) {
        ImageView thumb = new ImageView(this);
        // A 64dp square: at density 3 that is 192px on each side.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(0xFF808080);
        // The tile is stored as the tag, so it can be read back from the view later.
        thumb.setTag(tile);
        thumb.setSelected(selected);
        return thumb;
    }
}
