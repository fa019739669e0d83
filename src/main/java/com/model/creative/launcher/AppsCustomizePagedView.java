/*
 * setApps rebuilds every page from scratch: the installed apps come first in name order, then
 * packages from the bundled rank file that are not installed. page() appends to the last
 * GridLayout child and starts a new four-column page when that page holds ITEMS_PER_PAGE items, so
 * suggestions continue on the last app page. setPageBackgroundsVisible toggles page backgrounds by
 * alpha only.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.TextView;

import com.model.creative.launcher.util.FileUtil;

import java.util.ArrayList;
import java.util.HashSet;

/** The drawer pages: the apps in name order, then the suggested apps that are not installed. */
public class AppsCustomizePagedView extends PagedView {
    static final int ITEMS_PER_PAGE = 20;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Launcher getLauncher(AppsCustomizePagedView view) {
        return (Launcher) view.getContext();
    }

    void setApps(ArrayList<AppInfo> apps) {
        Launcher launcher = getLauncher(this);
        removeAllViews();
        // Sorts a copy, so the caller's list keeps its order.
        ArrayList<AppInfo> sorted = new ArrayList<>(apps);
        sorted.sort(LauncherModel.getAppNameComparator());
        // Package names of the shown apps; a suggestion whose package is in this set is skipped.
        HashSet<String> installed = new HashSet<>();
        for (AppInfo app : sorted) {
            installed.add(app.componentName.getPackageName());
            TextView icon = launcher.createShortcut(app.title, app.iconBitmap, LauncherModel.launchIntent(app.componentName));
            icon.setOnLongClickListener(v -> launcher.addToFolder(app));
            page().addView(icon);
        }
        for (String pkg : FileUtil.readAssetsRankPkgFile(launcher)) {
            if (installed.contains(pkg)) continue;
            SuggestAppInfo info = new SuggestAppInfo(pkg);
            TextView item = launcher.createShortcut(pkg, null, null);
            // The click handler gets code 1, this view and the suggestion's info.
            item.setOnClickListener(new LauncherDialogClickListener(1, this, info));
            page().addView(item);
        }
        // Reapplies the stored page index once the pages are rebuilt.
        setCurrentPage(mCurrentPage);
    }

    private GridLayout page() {
        GridLayout page = getChildCount() == 0 ? null : (GridLayout) getChildAt(getChildCount() - 1);
        // An empty view or a full last page starts a new page, so 45 items give pages of 20, 20
        // and 5.
        if (page == null || page.getChildCount() == ITEMS_PER_PAGE) {
            page = new GridLayout(getContext());
            page.setColumnCount(4);
            page.setBackgroundResource(R.drawable.apps_page_bg);
            addView(page);
        }
        return page;
    }

    public void setPageBackgroundsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            Drawable bg = getChildAt(i).getBackground();
            // Alpha 0 hides the background but keeps the drawable, so 255 brings it back
            // unchanged; pages without a background are skipped.
            if (bg != null) bg.setAlpha(visible ? 255 : 0);
        }
    }
}
