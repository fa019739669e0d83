/*
 * Feeds a RecyclerView that shows, from top to bottom, a clock and media row, the ungrouped
 * notifications, a clear-all row and one row per notification group, which appear only when there
 * are groups. Any one group can be expanded in place into a header plus one row per notification.
 * getItemCount and getItemViewType derive every row's type from the two lists and expandedIndex,
 * and onCreateViewHolder maps each type to a holder class. onBindViewHolder repeats the same index
 * arithmetic to pick the StatusBarNotification to draw. The holders and NotificationWorker reach
 * back into this adapter's lists, handler and context.
 */
package app.launcher.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.s_2;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * controlsLayout, dateText and timeText are copied from the MediaViewHolder each time row 0 is
     * bound, and they stay null until that happens.
     */
    public ConstraintLayout controlsLayout;
    public final Context context;
    public TextView dateText;
    /**
     * Index into groups of the group shown expanded, or -1 when none is. A value at or past the
     * end of groups also makes both counting methods lay the list out collapsed.
     */
    public int expandedIndex;
    /**
     * Holds NotificationGroup entries. Each has a tag, which the header row looks up as a package
     * name, and a notifications list whose first entry stands for the group when it is collapsed.
     */
    public final ArrayList groups;
    /**
     * Created without a Looper argument, so it posts to the thread that builds the adapter. The
     * click listeners and NotificationWorker post their delayed and refresh tasks through it.
     */
    public final Handler handler;
    /**
     * Passed on to each NotificationViewHolder2, which uses it, when it is non-null, to set up the
     * row's blur.
     */
    public final s_2 host;
    public final boolean mediaEnabled;
    /**
     * Read from settings once, so a later change to night mode shows only in a new adapter.
     */
    public final boolean nightMode;
    /**
     * Holds StatusBarNotification entries, shown one per row at positions 1 to
     * notifications.size().
     */
    public ArrayList notifications;
    public TextView timeText;

    /**
     * Both lists are stored by reference, so the caller and this adapter share them. After
     * changing them outside, the caller has to notify the adapter.
     */
    public NotificationAdapter(Context context, ArrayList notifications, ArrayList groups, s_2 centerHost) {
        this.handler = new Handler();
        this.mediaEnabled = true;
        this.notifications = new ArrayList();
        new ArrayList();
        // Every group starts collapsed.
        this.expandedIndex = -1;
        this.context = context;
        this.notifications = notifications;
        this.groups = groups;
        this.host = centerHost;
        this.nightMode = SettingData.getNightModeEnable(context);
    }

    /**
     * Used for every text and label the binder colors, so all rows switch together with nightMode.
     */
    public final int textColor() {
        // White in night mode, otherwise the day text color.
        return this.nightMode ? Color.WHITE : -16448251;
    }

    /**
     * Counts the media row and one row per notification, then, only when there are groups, the
     * clear-all row and one row per group. With no groups there is therefore no clear-all row.
     * With 2 notifications and 3 groups the count is 3 + 4 = 7.
     */
    public final int getItemCount() {
        int size = this.notifications.size() + 1;
        ArrayList groups = this.groups;
        int groupRows = 0;
        if (groups.size() > 0) {
            groupRows = this.groups.size() + 1;
        }
        int collapsedCount = size + groupRows;
        if (this.expandedIndex == -1) {
            return collapsedCount;
        }
        // When expandedIndex is a valid group index, the expanded group's own row becomes its
        // header and one row is added per notification in it. So a 4-item group expanded in the
        // example gives 7 + 4 = 11 rows. Any other value keeps the collapsed count.
        return (groups.size() <= this.expandedIndex || this.expandedIndex >= 0) ? groups.size() > this.expandedIndex ? ((NotificationGroup) groups.get(this.expandedIndex)).notifications.size() + (collapsedCount - 1) + 1 : collapsedCount : collapsedCount;
    }

    /*
     * View types: 0 media controls, 1 single notification, 3 clear-all row,
     * 4 header of the expanded group, 111 items of the expanded group,
     * 2/22 collapsed groups and 11/1111 one-item groups before/after the expanded group.
     */
    public final int getItemViewType(int position) {
        ArrayList notifications = this.notifications;
        if (position == 0) {
            return 0;
        }
        // Positions 1 to notifications.size() hold single notifications, and the next position is
        // the clear-all row. Both are settled before any group arithmetic.
        if (position <= notifications.size()) {
            return 1;
        }
        if (position == notifications.size() + 1) {
            return 3;
        }
        int expandedIndex = this.expandedIndex;
        ArrayList groups = this.groups;
        // In the collapsed layout, the group index is the position minus the rows above the
        // groups: the media row, the notifications and the clear-all row. With 2 notifications,
        // position 4 maps to group 0.
        if (expandedIndex == -1 || groups.size() <= this.expandedIndex) {
            int groupIndex = (position - 1) - (notifications.size() + 1);
            // Groups holding a single notification use the plain notification layout, 11, instead
            // of the grouped layout, 2.
            if (((NotificationGroup) groups.get(groupIndex)).notifications.size() == 1) {
                return 11;
            }
            NotificationGroup notificationGroup = (NotificationGroup) groups.get(groupIndex);
            int layoutMode = NotificationCenterView.layoutMode;
            String tag = notificationGroup.tag;
            return 2;
        }
        // headerPosition is the header's position, lastItemPosition that of the expanded group's last
        // item. With 2 notifications, expandedIndex 1 and 4 items, the header is at 5 and the
        // items are at 6–9.
        int headerPosition = notifications.size() + 2 + expandedIndex;
        int lastItemPosition = ((NotificationGroup) groups.get(expandedIndex)).notifications.size() + headerPosition;
        // Groups above the expanded one keep the collapsed index arithmetic.
        if (position < headerPosition) {
            return ((NotificationGroup) groups.get((position - 1) - (notifications.size() + 1))).notifications.size() == 1 ? 11 : 2;
        }
        // Rows past the expanded items are shifted down by the expanded group's size, so their
        // index subtracts it. In the example, position 10 gives 10 - 1 - 3 - 4 = 2, the last of
        // three groups.
        if (position < headerPosition || position > lastItemPosition) {
            return ((NotificationGroup) groups.get(((position - 1) - (notifications.size() + 1)) - ((NotificationGroup) groups.get(this.expandedIndex)).notifications.size())).notifications.size() == 1 ? 1111 : 22;
        }
        return position == headerPosition ? 4 : 111;
    }

    /**
     * Branches on the holder's view type and casts to the holder class that onCreateViewHolder
     * made for it. Group and notification rows are found with the same index arithmetic as in
     * getItemViewType, so the two methods must change together. Failures are caught and swallowed
     * block by block, which leaves a view showing whatever a recycled row last put in it.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = viewHolder.getItemViewType();
        Context context = this.context;
        ArrayList groups = this.groups;
        if (itemViewType == 4) {
            // The expanded group's tag is looked up as a package name. If the lookup throws,
            // binding ends and the header keeps its previous text.
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = ((NotificationGroup) groups.get(this.expandedIndex)).tag;
                String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
                ((AppLabelViewHolder) viewHolder).labelText.setText(label.toUpperCase());
                ((AppLabelViewHolder) viewHolder).labelText.setTextColor(textColor());
                return;
            } catch (Exception unused) {
                return;
            }
        } else if (viewHolder.getItemViewType() == 0) {
            try {
                // The media holder's views are stored on the adapter on every bind, replacing
                // those of any earlier holder.
                this.timeText = ((MediaViewHolder) viewHolder).timeText;
                this.dateText = ((MediaViewHolder) viewHolder).dateText;
                long currentTimeMillis = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(currentTimeMillis);
                // The time uses a 24-hour format. The date is the full weekday and month names in
                // the default locale plus the day of month.
                String time = DateFormat.format("kk:mm", calendar).toString();
                Calendar today = Calendar.getInstance();
                String date = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + today.get(Calendar.DAY_OF_MONTH);
                TextView textView = this.timeText;
                if (textView != null) {
                    textView.setText(time);
                }
                TextView textView2 = this.dateText;
                if (textView2 != null) {
                    textView2.setText(date);
                }
                ((MediaViewHolder) viewHolder).artwork.setImageResource(R.drawable.no_music);
                this.controlsLayout = ((MediaViewHolder) viewHolder).mainLayout;
                // Below API 21, or with no listener service connected, binding ends once the clock
                // and artwork are set.
                if (Build.VERSION.SDK_INT < 21) {
                    return;
                }
                if (ShowBadgeListenerService.myService == null) {
                    return;
                }
                ShowBadgeListenerService.getMediaController();
                return;
            } catch (Exception unused2) {
                return;
            }
        } else {
            ArrayList notifications = this.notifications;
            // Grouped rows, types 2 and 22, show the group's first notification plus a count of
            // the others.
            if (viewHolder.getItemViewType() == 2 || viewHolder.getItemViewType() == 22) {
                StatusBarNotification statusBarNotification;
                Bundle extras;
                try {
                    if (viewHolder.getItemViewType() == 2) {
                        // position is reused as the group index. Type 22 also subtracts the
                        // expanded group's size, matching getItemViewType.
                        position = (position - 1) - (notifications.size() + 1);
                    } else {
                        position = ((position - 1) - (notifications.size() + 1)) - ((NotificationGroup) groups.get(this.expandedIndex)).notifications.size();
                    }
                    statusBarNotification = (StatusBarNotification) ((NotificationGroup) groups.get(position)).notifications.get(0);
                    // Notification extras exist only from KitKat on, so older releases set just
                    // the more count and the label color.
                    if (!Utilities.ATLEAST_KITKAT) {
                        TextView moreText = ((NotificationViewHolder) viewHolder).moreText;
                        moreText.setText((((NotificationGroup) groups.get(position)).notifications.size() - 1) + " " + context.getString(R.string.more));
                        ((NotificationViewHolder) viewHolder).labelText.setTextColor(textColor());
                        return;
                    }
                    extras = statusBarNotification.getNotification().extras;
                } catch (Exception unused5) {
                    return;
                }
                // Icon and label have their own try block, so a package that cannot be found does
                // not stop the time and texts from being set.
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ((NotificationViewHolder) viewHolder).icon.setImageDrawable(packageManager.getApplicationIcon(statusBarNotification.getPackageName()));
                    String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA)).toString();
                    ((NotificationViewHolder) viewHolder).labelText.setText(label.toUpperCase());
                    ((NotificationViewHolder) viewHolder).labelText.setTextColor(textColor());
                } catch (Exception unused3) {
                }
                int layoutMode = NotificationCenterView.layoutMode;
                try {
                    TextView timeText = ((NotificationViewHolder) viewHolder).timeText;
                    long postTime = statusBarNotification.getPostTime();
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    calendar.setTimeInMillis(postTime);
                    // The post time uses a 12-hour clock with an AM or PM marker, unlike the
                    // 24-hour clock in row 0.
                    String time = DateFormat.format("hh:mm a", calendar).toString();
                    timeText.setText(time);
                    timeText.setTextColor(textColor());
                    // The title falls back to the big title. Both branches set visibility, GONE
                    // when empty and VISIBLE otherwise, because a recycled row may have hidden the
                    // view.
                    String title = extras.getString("android.title");
                    if (TextUtils.isEmpty(title)) {
                        title = extras.getString("android.title.big");
                    }
                    if (TextUtils.isEmpty(title)) {
                        ((NotificationViewHolder) viewHolder).titleText.setVisibility(View.GONE);
                    } else {
                        ((NotificationViewHolder) viewHolder).titleText.setVisibility(View.VISIBLE);
                        ((NotificationViewHolder) viewHolder).titleText.setText(title);
                        ((NotificationViewHolder) viewHolder).titleText.setTextColor(textColor());
                    }
                    // The body falls back to bigText only on Lollipop and later, and it follows
                    // the same visibility rule as the title.
                    String body = extras.getString("android.text");
                    if (TextUtils.isEmpty(body) && Utilities.ATLEAST_LOLLIPOP) {
                        body = extras.getString("android.bigText");
                    }
                    if (TextUtils.isEmpty(body)) {
                        ((NotificationViewHolder) viewHolder).bodyText.setVisibility(View.GONE);
                    } else {
                        ((NotificationViewHolder) viewHolder).bodyText.setVisibility(View.VISIBLE);
                        ((NotificationViewHolder) viewHolder).bodyText.setText(body);
                        ((NotificationViewHolder) viewHolder).bodyText.setTextColor(textColor());
                    }
                    TextView moreText = ((NotificationViewHolder) viewHolder).moreText;
                    // A group of 3 notifications reads 2 followed by the more string.
                    moreText.setText((((NotificationGroup) groups.get(position)).notifications.size() - 1) + " " + context.getString(R.string.more));
                    ((NotificationViewHolder) viewHolder).moreText.setTextColor(textColor());
                } catch (Exception unused4) {
                }
            } else if (viewHolder.getItemViewType() == 3) {
                ((ClearViewHolder) viewHolder).clearButton.setColorFilter(this.nightMode ? -1862270976 : 1358954495);
            } else {
                // Types 1, 11, 111 and 1111 arrive here, and each finds its StatusBarNotification
                // by its own index rule.
                StatusBarNotification statusBarNotification;
                if (viewHolder.getItemViewType() == 1) {
                    // Row 1 shows the first notification, so position - 1 indexes the list.
                    statusBarNotification = (StatusBarNotification) notifications.get(position - 1);
                } else if (viewHolder.getItemViewType() == 11) {
                    // A one-item group in a collapsed list, or above the expanded group, uses the
                    // collapsed group index.
                    statusBarNotification = (StatusBarNotification) ((NotificationGroup) groups.get((position - 1) - (notifications.size() + 1))).notifications.get(0);
                } else if (viewHolder.getItemViewType() == 111) {
                    // For items of the expanded group, subtracting the rows above the groups, the
                    // groups above the expanded one and the header gives the item index. With 2
                    // notifications and expandedIndex 1, position 6 gives 6 - 1 - 3 - 1 - 1 = 0,
                    // the first item.
                    statusBarNotification = (StatusBarNotification) ((NotificationGroup) groups.get(this.expandedIndex)).notifications.get(((position - 1) - (notifications.size() + 1)) - this.expandedIndex - 1);
                } else {
                    // The remaining type, 1111, is a one-item group after the expanded group, and
                    // its index subtracts the expanded group's size as getItemViewType does.
                    statusBarNotification = (StatusBarNotification) ((NotificationGroup) groups.get(((position - 1) - (notifications.size() + 1)) - ((NotificationGroup) groups.get(this.expandedIndex)).notifications.size())).notifications.get(0);
                }
                // Below API 19 nothing is bound, so the row keeps its inflated or recycled
                // content.
                if (Build.VERSION.SDK_INT >= 19) {
                    Bundle extras = statusBarNotification.getNotification().extras;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        ((NotificationViewHolder2) viewHolder).icon.setImageDrawable(packageManager.getApplicationIcon(statusBarNotification.getPackageName()));
                        String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA)).toString();
                        ((NotificationViewHolder2) viewHolder).appLabel.setText(label.toUpperCase());
                        ((NotificationViewHolder2) viewHolder).appLabel.setTextColor(textColor());
                    } catch (Exception unused6) {
                    }
                    try {
                        TextView timeText = ((NotificationViewHolder2) viewHolder).timeText;
                        long postTime = statusBarNotification.getPostTime();
                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                        calendar.setTimeInMillis(postTime);
                        String time = DateFormat.format("hh:mm a", calendar).toString();
                        timeText.setText(time);
                        timeText.setTextColor(textColor());
                        String title = extras.getString("android.title");
                        if (TextUtils.isEmpty(title)) {
                            title = extras.getString("android.title.big");
                        }
                        if (TextUtils.isEmpty(title)) {
                            ((NotificationViewHolder2) viewHolder).titleText.setVisibility(View.GONE);
                        } else {
                            ((NotificationViewHolder2) viewHolder).titleText.setVisibility(View.VISIBLE);
                            ((NotificationViewHolder2) viewHolder).titleText.setText(title);
                            ((NotificationViewHolder2) viewHolder).titleText.setTextColor(textColor());
                        }
                        String body = extras.getString("android.text");
                        if (TextUtils.isEmpty(body) && Build.VERSION.SDK_INT >= 21) {
                            body = extras.getString("android.bigText");
                        }
                        // An empty body hides the view and ends binding, since the body is the
                        // last thing set.
                        if (TextUtils.isEmpty(body)) {
                            ((NotificationViewHolder2) viewHolder).bodyText.setVisibility(View.GONE);
                            return;
                        }
                        ((NotificationViewHolder2) viewHolder).bodyText.setVisibility(View.VISIBLE);
                        ((NotificationViewHolder2) viewHolder).bodyText.setText(body);
                        ((NotificationViewHolder2) viewHolder).bodyText.setTextColor(textColor());
                    } catch (Exception unused7) {
                    }
                }
            }
        }
    }

    /**
     * Types 1, 11, 111 and 1111 share the single-notification layout, and types 0, 3 and 4 each
     * get their own holder. Every other type, which getItemViewType limits to 2 and 22, gets the
     * grouped layout.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new MediaViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clock_layout_media, viewGroup, false));
        }
        if (viewType == 3) {
            return new ClearViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clock_layout_notification_clear, viewGroup, false));
        }
        if (viewType == 4) {
            return new AppLabelViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clock_layout_label, viewGroup, false));
        }
        if (viewType == 1 || viewType == 11 || viewType == 111 || viewType == 1111) {
            return new NotificationViewHolder2(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clock_notification_layout2, viewGroup, false));
        }
        return new NotificationViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clock_notification_layout, viewGroup, false));
    }
}
