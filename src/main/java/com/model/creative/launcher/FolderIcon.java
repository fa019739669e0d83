/*
 * Draws a folder on the desktop and owns its popup Folder panel. The icon shows its label and, on
 * top of it, up to four item icons in a 2×2 grid. addItem updates the model list and the panel
 * together; an animated add keeps the item out of the preview and the panel until the icon's
 * shrink animation ends, then posts work with that item. snapAndOpen reads the icon's page and
 * cell and posts one of two runnables to the workspace, one for a full open and one for a preview.
 */
package com.model.creative.launcher;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import common.FolderIconRefresher;

public class FolderIcon extends FrameLayout {
    /**
     * Items left out of the preview, and kept invisible in the panel, while their drop animation
     * runs; dispatchDraw checks this list.
     */
    public final ArrayList<ShortcutInfo> mHiddenItems = new ArrayList<>();
    public final Folder mFolder;
    final FolderInfo mInfo;
    private final FolderIconRefresher mRefresher = new FolderIconRefresher(this);
    private final Rect mRect = new Rect();

    public FolderIcon(Launcher launcher, FolderInfo info) {
        super(launcher);
        mInfo = info;
        mFolder = new Folder(launcher, info);
        TextView label = launcher.createShortcut(info.title, null, null);
        label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.folder_icon_bg, 0, 0);
        addView(label);
        // A direct tap opens the panel at once, without the snap used by the drawer row.
        setOnClickListener(v -> mFolder.open());
        setWillNotDraw(false);
    }

    /** Adds an item; when animated it stays hidden until the icon's drop animation ends. */
    public void addItem(ShortcutInfo item, boolean animate) {
        // The model list is updated first, so the next preview draw already includes the item in
        // its order.
        mInfo.contents.add(item);
        mFolder.addItemView(item, animate);
        if (animate) {
            mHiddenItems.add(item);
            // Gives a pop effect: the icon starts 20% larger and shrinks back to normal size, and
            // the item is handled only when that shrink ends.
            setScaleX(1.2f);
            setScaleY(1.2f);
            animate().scaleX(1f).scaleY(1f).withEndAction(() -> post(new LauncherTaskRunnable(1, this, item)));
        }
        // The refresher task is posted for every add, animated or not.
        post(new SettingsTaskRunnable(mRefresher, 3));
    }

    /** Brings the desktop to this folder's screen, then opens the folder (or only rings it for a preview). */
    void snapAndOpen(boolean preview) {
        Launcher launcher = mFolder.mLauncher;
        // The icon's parent is a container inside the page, so the page is two levels up; a
        // detached icon has no parent and this line would fail.
        CellLayout cellLayout = (CellLayout) getParent().getParent();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getLayoutParams();
        // The cell is read from the layout params at call time and copied into the array, so the
        // runnables receive the position as it was when snapAndOpen was called.
        int[] cells = {lp.cellX, lp.cellY};
        launcher.mWorkspace.post(preview
                ? new FolderPreviewSnapRunnable(cellLayout, this, mInfo, launcher.mWorkspace, cells)
                : new FolderSnapRunnable(cellLayout, this, mInfo, launcher.mWorkspace, cells));
    }

    public static void onPreviewSnapComplete(CellLayout cellLayout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] cells) {
        cellLayout.showSearchRing(cells[0], cells[1]);
    }

    public static void onSnapComplete(CellLayout cellLayout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] cells) {
        icon.mFolder.open();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The cell size is a fifth of the width. For example, with a width of 200 the size is 40,
        // and slots 0 to 3 land at (60,20), (100,20), (60,60) and (100,60), giving an 80-pixel
        // block centred on x = 100.
        int size = getWidth() / 5;
        int n = 0;
        for (ShortcutInfo item : mInfo.contents) {
            // At most four icons are drawn. Hidden or iconless items are skipped without using a
            // slot, so a later item moves into their place.
            if (n == 4) break;
            if (mHiddenItems.contains(item) || item.iconBitmap == null) continue;
            int x = getWidth() / 2 - size + (n % 2) * size;
            int y = size / 2 + (n / 2) * size;
            mRect.set(x, y, x + size, y + size);
            canvas.drawBitmap(item.iconBitmap, null, mRect, null);
            n++;
        }
    }
}
