/*
 * Page-change listener for NotificationToolbarMoreActivity. On every page selection it tells the
 * activity's app adapter, if one exists, to rebind, so the visible rows re-read their state for
 * the new page.
 */
package app.launcher.callbacks;

import android.widget.BaseAdapter;

import androidx.viewpager.widget.ViewPager;

import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;

public final class ToolbarPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final NotificationToolbarMoreActivity activity;

    public ToolbarPageListener(NotificationToolbarMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        BaseAdapter adapter = activity.appAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
