/*
 * Holds the header row of an expanded notification group. The adapter writes the app label into
 * labelText when it binds view type 4. The root view gets a do-nothing listener so taps on it are
 * consumed, while the label holder and the icon each get their own click listener built around
 * this holder.
 */
package app.launcher.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher3;
import app.listeners.HolderClickListener;
import com.model.creative.launcher.R;

public final class AppLabelViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    public final TextView labelText;

    public AppLabelViewHolder(NotificationAdapter notificationAdapter, View view) {
        super(view);
        this.adapter = notificationAdapter;
        View iconView = (ImageView) view.findViewById(R.id.clock_icon);
        View labelHolder = (LinearLayout) view.findViewById(R.id.clock_label_writing_holder);
        this.labelText = (TextView) view.findViewById(R.id.clock_label_writing);
        view.setOnClickListener(new NoOpClickListener());
        labelHolder.setOnClickListener(new ClickDispatcher3(this, 10));
        iconView.setOnClickListener(new HolderClickListener(this, 6));
    }
}
