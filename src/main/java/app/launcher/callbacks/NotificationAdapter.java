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

/**
 * Rows in order: row 0 is the media controls, then one row per entry of notifications, then the
 * clear-all row and one row per group (only when groups is non-empty). When expandedIndex selects
 * a group, that group's row becomes a header followed by one row per notification in the group.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {
    public ConstraintLayout controlsLayout;
    public final Context context;
    public TextView dateText;
    public int expandedIndex;
    public final ArrayList groups;
    /**
     * Created with no Looper argument, so the adapter must be constructed on a thread that has a
     * Looper. Listeners and workers post their UI work to it.
     */
    public final Handler handler;
    public final s_2 host;
    public final boolean mediaEnabled;
    public final boolean nightMode;
    public ArrayList notifications;
    public TextView timeText;

    public NotificationAdapter(Context context2, ArrayList arrayList, ArrayList arrayList2, s_2 centerHost) {
        this.handler = new Handler();
        this.mediaEnabled = true;
        this.notifications = new ArrayList();
        new ArrayList();
        // -1 means no group is expanded. Values at or beyond groups.size() also leave every group
        // collapsed.
        this.expandedIndex = -1;
        this.context = context2;
        this.notifications = arrayList;
        this.groups = arrayList2;
        this.host = centerHost;
        // Read once, so a change to the setting takes effect only with a new adapter.
        this.nightMode = SettingData.getNightModeEnable(context2);
    }

    public final int textColor() {
        // White in night mode, otherwise the day text color.
        return this.nightMode ? Color.WHITE : -16448251;
    }

    /**
     * Example: 2 notifications and 3 groups give 1 + 2 + 1 + 3 = 7 rows. Expanding a group of 4
     * adds 4, for 11, because the group's own row turns into the header. With no groups, the
     * clear-all row is left out as well.
     */
    public final int getItemCount() {
        int size = this.notifications.size() + 1;
        ArrayList arrayList = this.groups;
        int groupRows = 0;
        if (arrayList.size() > 0) {
            groupRows = this.groups.size() + 1;
        }
        int collapsedCount = size + groupRows;
        if (this.expandedIndex == -1) {
            return collapsedCount;
        }
        // The expanded group's size is added only when expandedIndex is a valid index into groups;
        // otherwise the collapsed count stands.
        return (arrayList.size() <= this.expandedIndex || this.expandedIndex >= 0) ? arrayList.size() > this.expandedIndex ? ((NotificationGroup) arrayList.get(this.expandedIndex)).notifications.size() + (collapsedCount - 1) + 1 : collapsedCount : collapsedCount;
    }

    /*
     * View types: 0 media controls, 1 single notification, 3 clear-all row,
     * 4 header of the expanded group, 111 items of the expanded group,
     * 2/22 collapsed groups and 11/1111 one-item groups before/after the expanded group.
     */
    public final int getItemViewType(int position) {
        ArrayList arrayList = this.notifications;
        if (position == 0) {
            return 0;
        }
        if (position <= arrayList.size()) {
            return 1;
        }
        if (position == arrayList.size() + 1) {
            return 3;
        }
        int i11 = this.expandedIndex;
        ArrayList arrayList2 = this.groups;
        if (i11 == -1 || arrayList2.size() <= this.expandedIndex) {
            // The group index is the position minus the media row, the notifications and the clear
            // row. With 2 notifications, position 4 is group 0.
            int size = (position - 1) - (arrayList.size() + 1);
            if (((NotificationGroup) arrayList2.get(size)).notifications.size() == 1) {
                return 11;
            }
            NotificationGroup notificationGroup = (NotificationGroup) arrayList2.get(size);
            int i12 = NotificationCenterView.layoutMode;
            String str = notificationGroup.tag;
            return 2;
        }
        // size2 is the header's position and size3 is the position of the expanded group's last
        // item. With 2 notifications, expandedIndex 1 and 4 items, the header is at 5 and the
        // items are at 6–9.
        int size2 = arrayList.size() + 2 + i11;
        int size3 = ((NotificationGroup) arrayList2.get(i11)).notifications.size() + size2;
        // Groups before the expanded one keep the plain offset.
        if (position < size2) {
            return ((NotificationGroup) arrayList2.get((position - 1) - (arrayList.size() + 1))).notifications.size() == 1 ? 11 : 2;
        }
        if (position < size2 || position > size3) {
            // Groups after the expanded one are shifted by its size: position 10 maps to group (10
            // − 1 − 3) − 4 = 2.
            return ((NotificationGroup) arrayList2.get(((position - 1) - (arrayList.size() + 1)) - ((NotificationGroup) arrayList2.get(this.expandedIndex)).notifications.size())).notifications.size() == 1 ? 1111 : 22;
        }
        return position == size2 ? 4 : 111;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = viewHolder.getItemViewType();
        Context context2 = this.context;
        ArrayList arrayList = this.groups;
        // The group's tag is passed to PackageManager as a package name. If no such package
        // exists, the exception is swallowed and the label stays unset.
        if (itemViewType == 4) {
            try {
                PackageManager packageManager = context2.getPackageManager();
                String str = ((NotificationGroup) arrayList.get(this.expandedIndex)).tag;
                String charSequence = packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, PackageManager.GET_META_DATA)).toString();
                ((AppLabelViewHolder) viewHolder).labelText.setText(charSequence.toUpperCase());
                ((AppLabelViewHolder) viewHolder).labelText.setTextColor(textColor());
                return;
            } catch (Exception unused) {
                return;
            }
        } else if (viewHolder.getItemViewType() == 0) {
            try {
                // Keeps the clock views and layout of the most recently bound media row on the
                // adapter. Only that last row is referenced.
                this.timeText = ((MediaViewHolder) viewHolder).timeText;
                this.dateText = ((MediaViewHolder) viewHolder).dateText;
                long currentTimeMillis = System.currentTimeMillis();
                Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                instance.setTimeInMillis(currentTimeMillis);
                // The time uses a 24-hour format. The date is the full weekday and month names in
                // the default locale plus the day of month.
                String charSequence2 = DateFormat.format("kk:mm", instance).toString();
                Calendar instance2 = Calendar.getInstance();
                String str2 = instance2.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + instance2.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + instance2.get(Calendar.DAY_OF_MONTH);
                TextView textView = this.timeText;
                if (textView != null) {
                    textView.setText(charSequence2);
                }
                TextView textView2 = this.dateText;
                if (textView2 != null) {
                    textView2.setText(str2);
                }
                ((MediaViewHolder) viewHolder).artwork.setImageResource(R.drawable.no_music);
                this.controlsLayout = ((MediaViewHolder) viewHolder).mainLayout;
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
            ArrayList arrayList2 = this.notifications;
            if (viewHolder.getItemViewType() == 2 || viewHolder.getItemViewType() == 22) {
                StatusBarNotification statusBarNotification;
                Bundle bundle;
                try {
                    if (viewHolder.getItemViewType() == 2) {
                        // position is reused as the group index. Type 22 also subtracts the
                        // expanded group's size, matching getItemViewType.
                        position = (position - 1) - (arrayList2.size() + 1);
                    } else {
                        position = ((position - 1) - (arrayList2.size() + 1)) - ((NotificationGroup) arrayList.get(this.expandedIndex)).notifications.size();
                    }
                    // The group's first notification represents it. An empty group throws here,
                    // and the row is left unbound.
                    statusBarNotification = (StatusBarNotification) ((NotificationGroup) arrayList.get(position)).notifications.get(0);
                    // Before KitKat only the count is shown: a group of 3 reads "2 more".
                    if (!Utilities.ATLEAST_KITKAT) {
                        TextView textView3 = ((NotificationViewHolder) viewHolder).moreText;
                        textView3.setText((((NotificationGroup) arrayList.get(position)).notifications.size() - 1) + " " + context2.getString(R.string.more));
                        ((NotificationViewHolder) viewHolder).labelText.setTextColor(textColor());
                        return;
                    }
                    bundle = statusBarNotification.getNotification().extras;
                } catch (Exception unused5) {
                    return;
                }
                // Icon and label failures are ignored so the text fields below are still filled.
                try {
                    PackageManager packageManager2 = context2.getPackageManager();
                    ((NotificationViewHolder) viewHolder).icon.setImageDrawable(packageManager2.getApplicationIcon(statusBarNotification.getPackageName()));
                    String obj = packageManager2.getApplicationLabel(packageManager2.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA)).toString();
                    ((NotificationViewHolder) viewHolder).labelText.setText(obj.toUpperCase());
                    ((NotificationViewHolder) viewHolder).labelText.setTextColor(textColor());
                } catch (Exception unused3) {
                }
                int i11 = NotificationCenterView.layoutMode;
                try {
                    TextView textView4 = ((NotificationViewHolder) viewHolder).timeText;
                    long postTime = statusBarNotification.getPostTime();
                    Calendar instance3 = Calendar.getInstance(Locale.ENGLISH);
                    instance3.setTimeInMillis(postTime);
                    String charSequence3 = DateFormat.format("hh:mm a", instance3).toString();
                    textView4.setText(charSequence3);
                    textView4.setTextColor(textColor());
                    // The title falls back to the big title. Both branches set visibility, GONE
                    // when empty and VISIBLE otherwise, because a recycled row may have hidden the
                    // view.
                    String string = bundle.getString("android.title");
                    if (TextUtils.isEmpty(string)) {
                        string = bundle.getString("android.title.big");
                    }
                    if (TextUtils.isEmpty(string)) {
                        ((NotificationViewHolder) viewHolder).titleText.setVisibility(View.GONE);
                    } else {
                        ((NotificationViewHolder) viewHolder).titleText.setVisibility(View.VISIBLE);
                        ((NotificationViewHolder) viewHolder).titleText.setText(string);
                        ((NotificationViewHolder) viewHolder).titleText.setTextColor(textColor());
                    }
                    // The bigText fallback is used only on Lollipop and later.
                    String string2 = bundle.getString("android.text");
                    if (TextUtils.isEmpty(string2) && Utilities.ATLEAST_LOLLIPOP) {
                        string2 = bundle.getString("android.bigText");
                    }
                    if (TextUtils.isEmpty(string2)) {
                        ((NotificationViewHolder) viewHolder).bodyText.setVisibility(View.GONE);
                    } else {
                        ((NotificationViewHolder) viewHolder).bodyText.setVisibility(View.VISIBLE);
                        ((NotificationViewHolder) viewHolder).bodyText.setText(string2);
                        ((NotificationViewHolder) viewHolder).bodyText.setTextColor(textColor());
                    }
                    TextView textView5 = ((NotificationViewHolder) viewHolder).moreText;
                    // The count excludes the notification shown, so it is the group size minus
                    // one.
                    textView5.setText((((NotificationGroup) arrayList.get(position)).notifications.size() - 1) + " " + context2.getString(R.string.more));
                    ((NotificationViewHolder) viewHolder).moreText.setTextColor(textColor());
                } catch (Exception unused4) {
                }
            } else if (viewHolder.getItemViewType() == 3) {
                ((ClearViewHolder) viewHolder).clearButton.setColorFilter(this.nightMode ? -1862270976 : 1358954495);
            } else {
                StatusBarNotification statusBarNotification2;
                if (viewHolder.getItemViewType() == 1) {
                    // Minus one for the media row at position 0.
                    statusBarNotification2 = (StatusBarNotification) arrayList2.get(position - 1);
                } else if (viewHolder.getItemViewType() == 11) {
                    statusBarNotification2 = (StatusBarNotification) ((NotificationGroup) arrayList.get((position - 1) - (arrayList2.size() + 1))).notifications.get(0);
                } else if (viewHolder.getItemViewType() == 111) {
                    // Index within the expanded group. With 2 notifications and expandedIndex 1,
                    // position 6 gives (6 − 1 − 3) − 1 − 1 = 0.
                    statusBarNotification2 = (StatusBarNotification) ((NotificationGroup) arrayList.get(this.expandedIndex)).notifications.get(((position - 1) - (arrayList2.size() + 1)) - this.expandedIndex - 1);
                } else {
                    // Type 1111 is a one-item group after the expanded one, with the same shift as
                    // type 22.
                    statusBarNotification2 = (StatusBarNotification) ((NotificationGroup) arrayList.get(((position - 1) - (arrayList2.size() + 1)) - ((NotificationGroup) arrayList.get(this.expandedIndex)).notifications.size())).notifications.get(0);
                }
                // Notification extras exist only from API 19, so on older versions the row stays
                // unbound.
                if (Build.VERSION.SDK_INT >= 19) {
                    Bundle bundle2 = statusBarNotification2.getNotification().extras;
                    try {
                        PackageManager packageManager3 = context2.getPackageManager();
                        ((NotificationViewHolder2) viewHolder).icon.setImageDrawable(packageManager3.getApplicationIcon(statusBarNotification2.getPackageName()));
                        String charSequence4 = packageManager3.getApplicationLabel(packageManager3.getApplicationInfo(statusBarNotification2.getPackageName(), PackageManager.GET_META_DATA)).toString();
                        ((NotificationViewHolder2) viewHolder).appLabel.setText(charSequence4.toUpperCase());
                        ((NotificationViewHolder2) viewHolder).appLabel.setTextColor(textColor());
                    } catch (Exception unused6) {
                    }
                    try {
                        TextView textView6 = ((NotificationViewHolder2) viewHolder).timeText;
                        long postTime2 = statusBarNotification2.getPostTime();
                        Calendar instance4 = Calendar.getInstance(Locale.ENGLISH);
                        instance4.setTimeInMillis(postTime2);
                        String charSequence5 = DateFormat.format("hh:mm a", instance4).toString();
                        textView6.setText(charSequence5);
                        textView6.setTextColor(textColor());
                        String string3 = bundle2.getString("android.title");
                        if (TextUtils.isEmpty(string3)) {
                            string3 = bundle2.getString("android.title.big");
                        }
                        // Empty titles and bodies are hidden, and non-empty ones shown again, as
                        // with the group rows, because holders are recycled.
                        if (TextUtils.isEmpty(string3)) {
                            ((NotificationViewHolder2) viewHolder).titleText.setVisibility(View.GONE);
                        } else {
                            ((NotificationViewHolder2) viewHolder).titleText.setVisibility(View.VISIBLE);
                            ((NotificationViewHolder2) viewHolder).titleText.setText(string3);
                            ((NotificationViewHolder2) viewHolder).titleText.setTextColor(textColor());
                        }
                        String string4 = bundle2.getString("android.text");
                        // The bigText fallback applies on API 21+ only.
                        if (TextUtils.isEmpty(string4) && Build.VERSION.SDK_INT >= 21) {
                            string4 = bundle2.getString("android.bigText");
                        }
                        if (TextUtils.isEmpty(string4)) {
                            ((NotificationViewHolder2) viewHolder).bodyText.setVisibility(View.GONE);
                            return;
                        }
                        ((NotificationViewHolder2) viewHolder).bodyText.setVisibility(View.VISIBLE);
                        ((NotificationViewHolder2) viewHolder).bodyText.setText(string4);
                        ((NotificationViewHolder2) viewHolder).bodyText.setTextColor(textColor());
                    } catch (Exception unused7) {
                    }
                }
            }
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is the media row, 3 the clear-all row and 4 the group header. Types 1, 11, 111
        // and 1111 share the single-notification layout. Every other type, including 2 and 22,
        // gets the grouped layout.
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
