/*
 * Holds the clear-all row, view type 3, whose clearButton the adapter tints by night mode. Taps on
 * the button go to a ClickDispatcher3 built on this holder, and the root view swallows other taps.
 */
package app.launcher.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher3;
import com.model.creative.launcher.R;

public final class ClearViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    public final ImageView clearButton;

    public ClearViewHolder(NotificationAdapter notificationAdapter, View view) {
        super(view);
        this.adapter = notificationAdapter;
        this.clearButton = (ImageView) view.findViewById(R.id.clock_clear);
        view.setOnClickListener(new NoOpClickListener());
        this.clearButton.setOnClickListener(new ClickDispatcher3(this, 11));
    }
}
