// Stand-in for the recommended-app entry of the remote ad config (no server here): the
// recommendation comes from the intent extras "recommend_pkg" and "recommend_title".
package com.da.config.activity;

import android.content.Intent;

public class RecommendApp {
    public final String packageName;
    public final String title;

    public RecommendApp(Intent intent) {
        packageName = intent.getStringExtra("recommend_pkg");
        title = intent.getStringExtra("recommend_title");
    }
}
