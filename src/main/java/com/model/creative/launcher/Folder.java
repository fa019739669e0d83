/*
 * Shows a folder as a popup panel: a title above a four-column grid of shortcut views, placed in
 * the launcher's drag layer over a dimming overlay. open attaches the overlay first, then the
 * panel, and fades the panel in. close fades the panel out and hands the end of the fade to a
 * Folder$6 listener, which posts follow-up work to the drag layer. Items added hidden keep their
 * grid slot until showItem finds them by tag and makes them visible. Tapping the overlay closes
 * the folder.
 */
package com.model.creative.launcher;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Folder extends LinearLayout {
    public final Launcher mLauncher;
    /**
     * Built in the constructor but attached only by open; other classes reach it through
     * getOverlayView.
     */
    private final View mOverlay;
    private final GridLayout mContent;

    public Folder(Launcher launcher, FolderInfo info) {
        super(launcher);
        mLauncher = launcher;
        setOrientation(VERTICAL);
        setBackgroundColor(0xF0FFFFFF);
        TextView title = new TextView(launcher);
        title.setText(info.title);
        addView(title);
        mContent = new GridLayout(launcher);
        mContent.setColumnCount(4);
        addView(mContent);
        for (ShortcutInfo item : info.contents) addItemView(item, false);
        mOverlay = new View(launcher);
        mOverlay.setBackgroundColor(0x80000000);
        mOverlay.setOnClickListener(v -> close());
    }

    /**
     * A hidden item is made INVISIBLE rather than GONE, so it already holds its grid slot and
     * revealing it later does not shift the other items. The item is the view's tag, which lets
     * showItem find it.
     */
    void addItemView(ShortcutInfo item, boolean hidden) {
        TextView view = mLauncher.createShortcut(item.title, item.iconBitmap, item.intent);
        view.setTag(item);
        view.setVisibility(hidden ? INVISIBLE : VISIBLE);
        view.setOnLongClickListener(v -> {
            new EditItemInfo(mLauncher, item, view).showRenameDialog();
            return true;
        });
        mContent.addView(view);
    }

    public void showItem(ShortcutInfo item) {
        // Lookup compares the tag set in addItemView; an item with no view here is ignored.
        View view = mContent.findViewWithTag(item);
        if (view != null) view.setVisibility(VISIBLE);
    }

    public static View getOverlayView(Folder folder) {
        return folder.mOverlay;
    }

    public void open() {
        // A non-null parent means the panel is already open; adding the views a second time would
        // throw, because a view can have only one parent.
        if (getParent() != null) return;
        DragLayer dragLayer = mLauncher.getDragLayer();
        // The overlay is added before the panel so that it lies underneath it and catches taps
        // outside the panel.
        dragLayer.addView(mOverlay);
        dragLayer.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setAlpha(0f);
        animate().alpha(1f);
    }

    public void close() {
        // Runs whether or not the folder is open, and leaves alpha at 0; open resets alpha to 0
        // itself before fading in, so a reopened folder still fades in correctly.
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 0f);
        fade.addListener(new Folder$6(this));
        fade.start();
    }
}
