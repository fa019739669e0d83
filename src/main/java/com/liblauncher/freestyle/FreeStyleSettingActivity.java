/*
 * Settings for one free-style widget, keyed by the appWidgetId extra: a style row sits above a
 * StyleHost built with the stored style. The style lives in the "freestyle_pref" preferences under
 * "style_" plus the id, for example "style_42". showStyle reads it back for the row, and a result
 * for request 4003 stores the returned index and refreshes the row.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher2;
import com.model.creative.launcher.R;
import freestyle.StyleHost;

public class FreeStyleSettingActivity extends Activity {
    public int appWidgetId;
    public int desktopIconSize;
    TextView styleRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        // Falls back to the platform app icon size in pixels when the extra is absent.
        desktopIconSize = getIntent().getIntExtra("extra_desktop_icon_size", getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
        styleRow = new TextView(this);
        styleRow.setId(R.id.freestyle_style);
        styleRow.setOnClickListener(new ClickDispatcher2(this, 15));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(styleRow);
        // StyleHost gets the stored style only here; a later result updates the row text, not this
        // view.
        root.addView(new StyleHost(this, getSharedPreferences("freestyle_pref", MODE_PRIVATE).getInt("style_" + appWidgetId, 0)));
        setContentView(root);
        showStyle();
    }

    void showStyle() {
        // Shown one-based, so a stored index of 0 reads as style 1.
        styleRow.setText(getString(R.string.freestyle_style, getSharedPreferences("freestyle_pref", MODE_PRIVATE).getInt("style_" + appWidgetId, 0) + 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 4003 that carries data is stored, as 0 if the index
        // extra is missing.
        if (requestCode == 4003 && resultCode == RESULT_OK && data != null) {
            getSharedPreferences("freestyle_pref", MODE_PRIVATE).edit().putInt("style_" + appWidgetId, data.getIntExtra("extra_style_index", 0)).apply();
            showStyle();
        }
    }
}
