/*
 * A dialog built in code, with an unlock button and a close icon in one horizontal row. Clicks go
 * through ClickDispatcher and ClickDispatcher2, each given this dialog and a number. listener and
 * clickListener are set from outside, as PrimeDialogListener does for clickListener.
 */
package app.themestore;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import com.model.creative.launcher.R;

public class ListenerHolder extends Dialog {
    public PrimeDialogListener listener;
    public View.OnClickListener clickListener;
    public final Button button;

    public ListenerHolder(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        ImageView close = new ImageView(context);
        close.setId(R.id.close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new ClickDispatcher(this, 16));
        button = new Button(context);
        button.setText(R.string.unlock);
        button.setOnClickListener(new ClickDispatcher2(this, 24));
        // The button is added before the close icon, so it comes first in the row.
        content.addView(button);
        content.addView(close);
        setContentView(content);
    }
}
