package app.themestore;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.launcher.theme.store.NewThemeTabActivity;

public final class UpdateHandler extends Handler {
    public final NewThemeTabActivity activity;

    public UpdateHandler(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 7 is handled. 8 is View.GONE and 0 is View.VISIBLE.
        if (msg.what == 7) {
            NewThemeTabActivity activity = this.activity;
            // An empty list shows the empty view and skips the adapter refresh.
            if (activity.themeList.size() == 0) {
                activity.contentView.setVisibility(8);
                activity.emptyView.setVisibility(0);
                return;
            }

            activity.contentView.setVisibility(0);
            activity.emptyView.setVisibility(8);
            BaseAdapter baseAdapter = activity.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}
