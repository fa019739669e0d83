/*
 * RecyclerView holder for one notification row. It looks up the icon and text views once and can
 * give the row a blurred background taken from the adapter's host notification center. Row clicks
 * go through a ClickDispatcher2 of kind 5 that holds this holder.
 */
package app.launcher.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher2;

import com.model.creative.launcher.blur.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView timeText;
    public final NotificationAdapter adapter;
    public final TextView bodyText;
    public final TextView labelText;
    public final TextView moreText;
    public final TextView titleText;

    public NotificationViewHolder(NotificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(2131363141);
        bodyText = itemView.findViewById(2131363146);
        labelText = itemView.findViewById(2131363147);
        moreText = itemView.findViewById(2131363148);
        timeText = itemView.findViewById(2131363149);
        titleText = itemView.findViewById(2131363150);
        View blurView = itemView.findViewById(2131364211);
        // The blur is applied only when the layout really contains a BlurView and the adapter has
        // a host; otherwise the row keeps its plain background. The second argument is a dimension
        // resource converted to whole pixels.
        if (blurView instanceof BlurView) {
            if (adapter.host != null) {
                ((BlurView) blurView).createBlurDrawable(((NotificationCenterView) adapter.host.b).blurBackground,
                        ((NotificationCenterView) adapter.host.b).getResources()
                                .getDimensionPixelSize(2131166963));
            }
        }
        itemView.setOnClickListener(new ClickDispatcher2(this, 5));
    }
}
