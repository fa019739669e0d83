/*
 * List adapter over the AppInfo entries shown in NotificationToolbarMoreActivity. Each row shows
 * an app's title and icon and a radio button. The button is checked when the app matches the tag
 * that the activity's toolbarTags map stores under the parent ViewGroup's tag, so one adapter can
 * serve several parents told apart by tag.
 */
package app.launcher.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;

import java.util.ArrayList;

public final class ToolbarAppAdapter extends BaseAdapter {

    public final NotificationToolbarMoreActivity activity;

    public final ArrayList apps;

    public ToolbarAppAdapter(final NotificationToolbarMoreActivity activity, final ArrayList apps) {
        super();
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final int getCount() {
        return apps.size();
    }

    @Override
    public final Object getItem(final int position) {
        return apps.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(int index, View view, final ViewGroup viewGroup) {
        // Rows are recycled, so the title, icon, background, padding and checked state are all set
        // explicitly on both paths below.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(2131558867, viewGroup, false);
        }
        final ArrayList apps = this.apps;
        if (apps == null) {
            return view;
        }
        final AppInfo info = (AppInfo) apps.get(index);
        view.setTag(info);
        final ImageView icon = view.findViewById(2131362757);
        final RadioButton selectButton = view.findViewById(2131362982);
        final TextView title = view.findViewById(2131361931);
        title.setText(info.title);
        // A missing or recycled bitmap leaves the icon empty, so a reused row drops its previous icon.
        if (info.iconBitmap != null && !info.iconBitmap.isRecycled()) {
            icon.setImageBitmap(info.iconBitmap);
        } else {
            icon.setImageDrawable(null);
        }
        // The first four positions get a background and 15 px icon padding; other rows clear both,
        // since a recycled row may still carry them.
        if (index < 4) {
            view.findViewById(2131363169).setBackgroundResource(2131232505);
            icon.setPadding(15, 15, 15, 15);
        }
        else {
            view.findViewById(2131363169).setBackgroundResource(0);
            icon.setPadding(0, 0, 0, 0);
        }
        // An app matches when its toolbarTag, or its component's short flattened name, equals the
        // stored tag. TextUtils.equals treats two nulls as equal, so an app with no toolbarTag is
        // checked when no tag is stored for this parent.
        final String appTag = (String) activity.toolbarTags.get(viewGroup.getTag());
        boolean shouldCheck = false;
        if (TextUtils.equals(appTag, info.toolbarTag) ||
                info.componentName != null && TextUtils.equals(appTag, info.componentName.flattenToShortString())) {
            shouldCheck = true;
        }
        selectButton.setChecked(shouldCheck);
        return view;
    }
}
