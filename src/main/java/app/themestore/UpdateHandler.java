/*
 * Switches the activity between its content and empty views on message 7, running on the looper
 * the handler was created with. An empty themeList shows emptyView and returns before touching the
 * adapter. Otherwise contentView shows and the adapter, if set, is notified so its rows redraw.
 */
package app.themestore;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.launcher.theme.store.NewThemeTabActivity;

public final class UpdateHandler extends Handler {
    public final NewThemeTabActivity activity;

    public UpdateHandler(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 7 is handled.
        if (msg.what == 7) {
            if (activity.themeList.size() == 0) {
                activity.contentView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                return;
            }

            activity.contentView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            BaseAdapter baseAdapter = activity.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}
