package com.launcher.theme.store;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.launcher.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.creative.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import app.themestore.BannerPagerAdapter;
import app.themestore.WallpaperDownloadProgressListener;
import app.themestore.WallpaperItemProgressListener;
import config.ThemeConfig;
import download.ProgressListener;
import drawable.PlaceholderDrawable;

/** Pages through wallpapers (extra "urls"); the button saves the shown one to the local wallpapers. */
public class WallpaperDetailPagerActivity extends Activity implements View.OnClickListener {
    public final ArrayList<WallpaperPreviewItemView> items = new ArrayList<>();
    public String[] urls;
    public ViewPager pager;
    public DownloadProgressButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayExtra("urls");
        for (String url : urls) {
            WallpaperPreviewItemView item = new WallpaperPreviewItemView(this);
            Glide.with(this).load(url).placeholder(new PlaceholderDrawable(this)).into(item.binding().image);
            items.add(item);
        }
        pager = new ViewPager(this);
        pager.setAdapter(new BannerPagerAdapter(items));
        button = new DownloadProgressButton(this);
        button.setText(R.string.download);
        button.setOnClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(button);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        WallpaperPreviewItemView item = items.get(pager.getCurrentItem());
        String url = urls[pager.getCurrentItem()];
        File file = new File(ThemeConfig.themeDir + "wallpaper", Uri.parse(url).getLastPathSegment());
        new Thread(() -> {
            if (download(url, file, new WallpaperItemProgressListener(this, item),
                    new WallpaperDownloadProgressListener(this, button, item))) {
                runOnUiThread(() -> item.binding().image.setImageBitmap(BitmapFactory.decodeFile(file.getPath())));
            }
        }).start();
    }

    public static boolean download(String url, File file, ProgressListener... listeners) {
        file.getParentFile().mkdirs();
        try {
            URLConnection connection = new URL(url).openConnection();
            long length = connection.getContentLength(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    for (ProgressListener listener : listeners) listener.onProgress((int) (done * 100 / length));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
