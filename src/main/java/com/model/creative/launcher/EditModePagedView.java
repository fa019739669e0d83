/*
 * On attach, posts a DeferredViewRunnable with code 2. runDeferred then builds one row of seven
 * text buttons, each calling a Launcher action, and adds that row as the view's only page.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The desktop edit panel; its buttons are built after it is first attached. */
public class EditModePagedView extends PagedView {
    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the build until after the current attach pass.
        post(new DeferredViewRunnable(this, 2));
    }

    public static void runDeferred(EditModePagedView view) {
        // Any existing child means the row is already built, so a later attach adds no second
        // copy.
        if (view.getChildCount() > 0) return;
        Launcher launcher = (Launcher) view.getContext();
        LinearLayout page = new LinearLayout(launcher);
        addButton(page, R.string.edit_widgets, v -> launcher.showWidgetsView());
        addButton(page, R.string.edit_settings, v -> launcher.startActivity(new Intent(launcher, LauncherSetting.class)));
        addButton(page, R.string.edit_system_settings, new Launcher$44(launcher));
        addButton(page, R.string.edit_backup, v -> launcher.showBackupDialog());
        addButton(page, R.string.edit_default_launcher, v -> launcher.showDefaultLauncherDialog());
        addButton(page, R.string.edit_add_page, v -> launcher.mWorkspace.addPage());
        addButton(page, R.string.edit_delete_page, v -> launcher.deleteCurrentPage());
        view.addView(page);
    }

    private static void addButton(LinearLayout page, int text, View.OnClickListener listener) {
        TextView button = new TextView(page.getContext());
        button.setText(text);
        // The padding values are pixels, not density-independent units.
        button.setPadding(16, 32, 16, 32);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row evenly, one seventh per button.
        page.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }
}
