/*
 * Shows a single-line search box and hands each submitted query to the system web search.
 * startSearch is the entry point: it passes keyboard and voice flags as extras, which onCreate
 * reads back. Both launches go through startActivitySafely, and a toolbar click goes to
 * ClickDispatcher2 kind 16.
 */
package com.example.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher2;
import app.tasks.UiUtils;
import com.model.creative.launcher.R;

public class SearchActivity extends Activity implements TextView.OnEditorActionListener {
    public static void startSearch(Context context, boolean showKeyboard, boolean voiceSearch) {
        // NEW_TASK is always added, so any context, not just an Activity, can call this.
        context.startActivity(new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("show_keyboard", showKeyboard).putExtra("voice_search", voiceSearch));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setId(R.id.search_toolbar);
        toolbar.setOnClickListener(new ClickDispatcher2(this, 16));
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setOnEditorActionListener(this);
        toolbar.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(toolbar);
        // Focus is requested only when asked for. Both extras default to false when absent.
        if (getIntent().getBooleanExtra("show_keyboard", false)) input.requestFocus();
        if (getIntent().getBooleanExtra("voice_search", false)) {
            // Voice search starts right after the layout is set, on top of this screen.
            UiUtils.startActivitySafely(this, new Intent("android.speech.action.WEB_SEARCH"));
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any editor action sends the current text, including an Enter that arrives with a
        // KeyEvent. An empty box sends an empty query.
        UiUtils.startActivitySafely(this, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, view.getText().toString()));
        // Returning true consumes the action, so the editor's default handling does not run.
        return true;
    }
}
