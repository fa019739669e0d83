/*
 * A row (LinearLayout's default horizontal orientation) of three image buttons: previous, more and
 * play. Each has a different dispatcher class, all with kind 0, and the whole row has a long-click
 * listener. mode starts at 1, and setMode only stores the new value without redrawing anything.
 * playbackState and panelHolder are public fields this class does not set.
 */
package musicplayer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.controlcenter.PanelHolder;
import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;
import app.listeners.MusicControlLongClickListener;

public class MusicControlView extends LinearLayout {
    public PanelHolder panelHolder;
    public int mode = 1;
    public int playbackState;
    public final ImageView prevButton;
    public final ImageView appButton;
    public final ImageView playerButton;

    public MusicControlView(Context context) {
        super(context);
        prevButton = addButton(android.R.drawable.ic_media_previous);
        appButton = addButton(android.R.drawable.ic_menu_more);
        playerButton = addButton(android.R.drawable.ic_media_play);
        // The three buttons share kind 0, so only the dispatcher class differs between them.
        prevButton.setOnClickListener(new ClickDispatcher3(this, 0));
        appButton.setOnClickListener(new ClickDispatcher(this, 0));
        playerButton.setOnClickListener(new ClickDispatcher2(this, 0));
        setOnLongClickListener(new MusicControlLongClickListener(this));
    }

    /**
     * Each button is added to the row before it is returned, so call order sets left-to-right
     * order.
     */
    private ImageView addButton(int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button);
        return button;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
