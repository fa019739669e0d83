package com.launcher.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.model.creative.launcher.graphics.PreviewSurfaceRenderer;

import app.prefs.PrefsStore;
import app.tasks2.UiTask;
import refs.ActivityRef;

/** Shows a home-screen preview, then applies the theme named by the intent extras. */
public class ThemeApplyActivity extends Activity {
    /** Extras: theme package, theme name. The package is saved under the first name. */
    public static String[] NAMES = {"theme_package_name", "theme_name"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView preview = new ImageView(this);
        setContentView(preview);
        new PreviewSurfaceRenderer(this, preview).loadAsync();
        preview.post(new UiTask(new ActivityRef(this), 18));
    }

    public void applyTheme() {
        String pkg = getIntent().getStringExtra(NAMES[0]);
        if (pkg != null) {
            PrefsStore.getInstance(this).setString(PrefsStore.getPreferencesName(this), NAMES[0], pkg);
            String name = getIntent().getStringExtra(NAMES[1]);
            Toast.makeText(this, (name != null ? name : pkg) + " applied", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
