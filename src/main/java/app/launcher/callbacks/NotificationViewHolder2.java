/*
 * Holds one single-notification row, used for view types 1, 11, 111 and 1111. The adapter writes
 * the app icon, label, post time, title and body into the views kept here. When the layout's blur
 * view is a BlurView and the adapter has a host, the row background is blurred from the
 * notification center's blurBackground. Taps on the whole row go to a ClickDispatcher built on
 * this holder.
 */
package app.launcher.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import com.android.billingclient.api.s_2;
import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class NotificationViewHolder2 extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    public final TextView appLabel;
    public final ImageView icon;
    public final TextView bodyText;
    public final TextView timeText;
    public final TextView titleText;

    public NotificationViewHolder2(NotificationAdapter notificationAdapter, View view) {
        super(view);
        this.adapter = notificationAdapter;
        this.icon = (ImageView) view.findViewById(R.id.clock_notification_icon);
        // Field names and view ids differ: bodyText is bound to clock_notification_date, appLabel
        // to clock_notification_title and titleText to clock_notification_body. The adapter fills
        // them as body, app label and title.
        this.bodyText = (TextView) view.findViewById(R.id.clock_notification_date);
        this.appLabel = (TextView) view.findViewById(R.id.clock_notification_title);
        this.timeText = (TextView) view.findViewById(R.id.clock_notification_time);
        this.titleText = (TextView) view.findViewById(R.id.clock_notification_body);
        View findViewById = view.findViewById(R.id.clock_notification_blur_view);
        // The blur is set up once, when the holder is created. If the layout has no BlurView or
        // the adapter has no host, the row simply gets no blur.
        if (findViewById instanceof BlurView) {
            s_2 centerHost = notificationAdapter.host;
            if (centerHost != null) {
                BlurView blurView = (BlurView) findViewById;
                // The blur source is the center view's blurBackground, and the radius is the
                // notification_blur_radius dimension in pixels.
                NotificationCenterView notificationCenterView = (NotificationCenterView) centerHost.b;
                int dimensionPixelSize = notificationCenterView.getResources().getDimensionPixelSize(R.dimen.notification_blur_radius);
                blurView.createBlurDrawable(notificationCenterView.blurBackground, dimensionPixelSize);
            }
        }
        view.setOnClickListener(new ClickDispatcher(this, 10));
    }
}
