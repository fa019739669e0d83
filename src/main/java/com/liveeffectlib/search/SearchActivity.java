/*
 * Screen holding only a back text view with the id R.id.back; its click goes to a ClickDispatcher2
 * built with this activity.
 */
package com.liveeffectlib.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.listeners.ClickDispatcher2;
import com.model.creative.launcher.R;

public class SearchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView back = new TextView(this);
        back.setId(R.id.back);
        back.setText(R.string.back);
        back.setOnClickListener(new ClickDispatcher2(this, 21));
        setContentView(back);
    }
}
