package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.s_2;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;

import app.executor.BackgroundExecutor;
import app.tasks.CallbackRunnable;

/** The sidebar: a spinner until the saved item list (sidebar_pref_name/sidebar_list_cfg, all of R.array.sidebar_items until one is saved) is loaded, then the items. */
public class SidebarLayoutCustom extends FrameLayout {
    /** Set when the saved list changed; the sidebar reloads when it is attached or its window regains focus. */
    public static boolean needsRefresh;
    public View contentView;
    public ProgressBar progressBar;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        contentView = list;
        progressBar = new ProgressBar(context);
        addView(progressBar);
        setOnClickListener(v -> context.startActivity(new Intent(context, SidebarEditActivity.class)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (progressBar != null || needsRefresh) loadItems();
    }

    /** Back from SidebarEditActivity, the window has focus again: a changed list is reloaded. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && needsRefresh) loadItems();
    }

    void loadItems() {
        needsRefresh = false;
        BackgroundExecutor.execute(() -> {
            String saved = getContext().getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE).getString("sidebar_list_cfg", null);
            String[] items = saved == null ? getResources().getStringArray(R.array.sidebar_items) : saved.split(";");
            post(() -> {
                LinearLayout list = (LinearLayout) contentView;
                list.removeAllViews();
                for (String item : items) {
                    if (item.isEmpty()) continue;
                    TextView text = new TextView(getContext());
                    text.setText(item);
                    list.addView(text);
                }
            });
            post(new CallbackRunnable(new s_2(this, 15), 15));
        });
    }
}
