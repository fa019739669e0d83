package panelcontrol;

import android.view.View;

import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;

/** A control-panel item: its row and its button both hand the tap to the callback. */
public class PanelController {
    public interface Callback {
        void onClicked();
    }

    public final Callback callback;

    public PanelController(View row, View button, Callback callback) {
        this.callback = callback;
        row.setOnClickListener(new ClickDispatcher2(this, 19));
        button.setOnClickListener(new ClickDispatcher3(this, 24));
    }
}
