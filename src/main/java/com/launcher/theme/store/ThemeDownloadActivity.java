package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import app.themestore.DownloadThemeTask;
import bean.ThemeEntry;
import config.ThemeConfig;
import themeutils.ThemedProgressDialog;

/** Downloads the store theme of extra "theme_info" (a ThemeEntry) and applies it. */
public class ThemeDownloadActivity extends Activity {
    public ThemeEntry themeInfo;
    public boolean rewardUnlocked;
    public ThemedProgressDialog progressDialog;
    public Context dialogContext;
    public DownLoadButton downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = (ThemeEntry) getIntent().getSerializableExtra("theme_info");
        dialogContext = this;
        downloadButton = new DownLoadButton(this);
        downloadButton.downloadCallback = this;
        if (new File(ThemeConfig.themeDir + themeInfo.name).isDirectory()) {
            downloadButton.state = 2;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(themeInfo.name);
        root.addView(title);
        root.addView(downloadButton, LinearLayout.LayoutParams.MATCH_PARENT, (int) (56 * getResources().getDisplayMetrics().density));
        setContentView(root);
    }

    public void startDownload() {
        new DownloadThemeTask(this, ThemeConfig.themeUrl(themeInfo.name), ThemeConfig.themeDir, getApplicationContext()).execute();
    }

    public void onWallpaperSet() {
        finishApply();
    }

    public void finishApply() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }
}
