/*
 * Reads the widget id (0 when absent) and the drop flag from the intent, then lists two text
 * options with fixed ids. Both options share a ClickDispatcher3 of kind 4.
 */
package com.model.creative.widget.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher3;
import com.model.creative.launcher.R;

/** Lets the user pick the look of search widget "appWidgetId" ("is_drop_widget": just dropped on the desktop). */
public class SelectSearchStyleActivity extends Activity {
    public int appWidgetId;
    public boolean isDropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        isDropWidget = getIntent().getBooleanExtra("is_drop_widget", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(option(R.id.style_container_one, "Enhanced style"));
        root.addView(option(R.id.style_container_two, "Google style"));
        setContentView(root);
    }

    private TextView option(int id, String text) {
        TextView option = new TextView(this);
        option.setId(id);
        option.setText(text);
        // The padding is 48 raw pixels on each side, not dp, so it looks smaller on denser
        // screens.
        option.setPadding(48, 48, 48, 48);
        option.setOnClickListener(new ClickDispatcher3(this, 4));
        return option;
    }
}
