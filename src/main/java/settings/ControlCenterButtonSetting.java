/*
 * Setting screen whose content is a single OK button below BaseSetting's title row; the button's
 * click goes to ClickDispatcher kind 5.
 */
package settings;

import android.os.Bundle;
import android.widget.Button;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;

public class ControlCenterButtonSetting extends BaseSetting {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button done = new Button(this);
        done.setId(R.id.done);
        done.setText(R.string.ok);
        done.setOnClickListener(new ClickDispatcher(this, 5));
        setContentView(done);
    }
}
