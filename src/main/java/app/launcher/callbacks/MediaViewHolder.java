/*
 * Holds row 0 of the notification list, which shows the clock and the media controls. The adapter
 * fills timeText, dateText and artwork when it binds the row, and keeps mainLayout as its
 * controlsLayout. Button taps go to PlaybackClickListener and SkipClickListener. These reach the
 * active media session through ShowBadgeListenerService and schedule follow-up tasks on this
 * holder's adapter handler or stop button.
 */
package app.launcher.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HolderClickListener;
import app.controls.ProgressChangeListener;
import com.model.creative.launcher.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    public final ImageView artwork;
    public final TextView dateText;
    public final ConstraintLayout mainLayout;
    public final SeekBar progressSeekBar;
    public final ImageView stopButton;
    public final TextView timeText;

    public MediaViewHolder(NotificationAdapter notificationAdapter, View view) {
        super(view);
        this.adapter = notificationAdapter;
        this.timeText = (TextView) view.findViewById(R.id.clock_time);
        this.dateText = (TextView) view.findViewById(R.id.clock_date);
        this.artwork = (ImageView) view.findViewById(R.id.clock_artwork);
        this.mainLayout = (ConstraintLayout) view.findViewById(R.id.clock_main_layout);
        ImageView imageView = (ImageView) view.findViewById(R.id.clock_media_icon);
        TextView textView = (TextView) view.findViewById(R.id.clock_time_progress);
        TextView textView2 = (TextView) view.findViewById(R.id.clock_time_duration);
        View previousButton = (ImageView) view.findViewById(R.id.clock_previous);
        View playButton = (ImageView) view.findViewById(R.id.clock_play);
        View nextButton = (ImageView) view.findViewById(R.id.clock_next);
        this.stopButton = (ImageView) view.findViewById(R.id.clock_stop);
        // The two seek bars are wired differently. progressSeekBar, bound to
        // volume_progress_seekbar, gets a ProgressChangeListener. The bar bound to
        // clock_volume_seekbar gets SeekBarListener, which seeks the media session to the bar's
        // progress in seconds.
        this.progressSeekBar = (SeekBar) view.findViewById(R.id.volume_progress_seekbar);
        SeekBar positionSeekBar = (SeekBar) view.findViewById(R.id.clock_volume_seekbar);
        TextView textView3 = (TextView) view.findViewById(R.id.clock_volume_current);
        TextView textView4 = (TextView) view.findViewById(R.id.clock_volume_max);
        // Giving the root a click listener makes it clickable, so taps on empty parts of the row
        // are consumed here instead of passing to the parent.
        view.setOnClickListener(new NoOpClickListener());
        this.mainLayout.setOnClickListener(new HolderClickListener(this, 5));
        // PlaybackClickListener mode 0 stops playback, and mode 1 on the play button toggles play
        // and pause. SkipClickListener mode 0 goes back a track and mode 1 goes forward.
        this.stopButton.setOnClickListener(new PlaybackClickListener(this, 0));
        previousButton.setOnClickListener(new SkipClickListener(this, 0));
        playButton.setOnClickListener(new PlaybackClickListener(this, 1));
        nextButton.setOnClickListener(new SkipClickListener(this, 1));
        this.progressSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 2));
        positionSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }
}
