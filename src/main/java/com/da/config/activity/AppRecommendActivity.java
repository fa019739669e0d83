/*
 * Reads the recommendation from the launching intent and shows its title over Install, Close and
 * Rate buttons built in code. Each button goes to a click dispatcher with this activity as the
 * target: Install to ClickDispatcher3 kind 12, Close and Rate to ClickDispatcher2 kinds 7 and 11.
 */
package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;

/** Recommends one of our other apps: install opens its store page, close leaves. */
public class AppRecommendActivity extends Activity {
    public RecommendApp recommendApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any button exists, so no click can find it null.
        recommendApp = new RecommendApp(getIntent());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(recommendApp.title);
        root.addView(title);
        Button install = new Button(this);
        install.setText("Install");
        install.setOnClickListener(new ClickDispatcher3(this, 12));
        root.addView(install);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new ClickDispatcher2(this, 7));
        root.addView(close);
        Button rate = new Button(this);
        rate.setText("Rate");
        rate.setOnClickListener(new ClickDispatcher2(this, 11));
        root.addView(rate);
        setContentView(root);
    }
}
