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
 * panel and apply/cancel buttons. The one-letter fields are the same views under their short names,
 * and u is isPreviewing.
 */
public class WallpaperPickerActivity extends Activity {
    public boolean isPreviewing;
    public View previewPanel, previewToolbar, pickerPanel, pickerToolbar, applyButton, cancelButton;
    public HorizontalScrollView thumbnailScroller;
    public LinearLayout thumbnailContainer;
    public View l, z, A, B, v, w_3, x, y_3;
    public HorizontalScrollView m_2;
    public LinearLayout E;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        l = previewPanel = new ImageView(this);
        LinearLayout toolbar = new LinearLayout(this);
        A = applyButton = button(toolbar, "Apply");
        B = cancelButton = button(toolbar, "Cancel");
        B.setOnClickListener(new ClickDispatcher(this, 14));
        z = previewToolbar = toolbar;
        LinearLayout picker = new LinearLayout(this);
        v = pickerPanel = picker;
        w_3 = pickerToolbar = picker;
        button(picker, "Preview").setOnClickListener(new ClickDispatcher3(this, 23));
        x = toolbar;
        y_3 = picker;
        m_2 = thumbnailScroller = new HorizontalScrollView(this);
        E = thumbnailContainer = new LinearLayout(this);
        m_2.addView(E);
        root.addView(l, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(z);
        root.addView(v);
        root.addView(m_2);
        for (View view : new View[] {l, z, A, B}) {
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

    public boolean getU() {
        return isPreviewing;
    }

    public void setU(boolean previewing) {
        isPreviewing = previewing;
    }

    /** A thumbnail view of the tile, tagged with it. */
    public View o(ViewGroup parent, PickerTile tile, boolean selected) {
        ImageView thumb = new ImageView(this);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(0xFF808080);
        thumb.setTag(tile);
        thumb.setSelected(selected);
        return thumb;
    }
}
