package app.themestore;

import static app.themestore.ThemeGridsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.icons.IconItem;
import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.ThemeDownloadActivity;
import com.launcher.theme.store.ThemePreviewActivity;
import com.launcher.theme.store.WallpaperDetailPagerActivity;
import com.launcher.theme.store.util.WallpaperUtils;
import com.launcher.theme.store.view.WallpaperPreviewItemBinding;
import com.sun.net.httpserver.HttpServer;
import config.ThemeConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The store's background work: theme download and apply, wallpaper download, list updates, preview refresh. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTasksTest {
    final Context app = RuntimeEnvironment.getApplication();
    final File dir = new File(app.getCacheDir(), "server");
    HttpServer server;
    byte[] jpeg;

    @Before
    public void serve() throws Exception {
        server = ThemeGridsTest.serve(dir);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Serves name.zip holding a wallpaper.jpg, and opens the theme's download screen. */
    ThemeDownloadActivity theme(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg = out.toByteArray();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")))) {
            zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
            zip.write(jpeg);
        }
        return start(ThemeDownloadActivity.class, new Intent().putExtra("theme_info", ThemeGridsTest.theme(name, 0)));
    }

    @Test
    public void downloadShowsProgressUnzipsThenSetsWallpaper() throws Exception {
        ThemeDownloadActivity a = theme("Sun");
        a.downloadButton.performClick();
        assertEquals(1, a.downloadButton.state);
        File wallpaper = new File(ThemeConfig.themeDir + "Sun/wallpaper.jpg");
        waitFor(() -> wallpaper.length() == jpeg.length && a.downloadButton.state == 2);
        assertEquals(100, a.downloadButton.progress);
        assertArrayEquals(Files.readAllBytes(new File(dir, "Sun.zip").toPath()),
                Files.readAllBytes(new File(ThemeConfig.themeDir, "Sun.zip").toPath()));

        a.downloadButton.performClick();
        waitFor(a::isFinishing);
        PointF size = WallpaperUtils.getWallpaperSuggest(a.getResources(), a.getWindowManager());
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals((int) size.x, set.getWidth());
        assertEquals((int) size.y, set.getHeight());
        assertEquals((int) size.x + "x" + (int) size.y,
                app.getSharedPreferences("wallpaper_dimension", 0).getString(wallpaper.getPath(), null));
    }

    @Test
    public void completeLocalArchiveIsNotDownloadedAgain() throws Exception {
        ThemeDownloadActivity a = theme("Moon");
        File local = new File(ThemeConfig.themeDir, "Moon.zip");
        local.getParentFile().mkdirs();
        Files.copy(new File(dir, "Moon.zip").toPath(), local.toPath());
        local.setLastModified(1000000000000L);
        a.downloadButton.performClick();
        waitFor(() -> new File(ThemeConfig.themeDir + "Moon/wallpaper.jpg").length() == jpeg.length && a.downloadButton.state == 2);
        assertEquals(1000000000000L, local.lastModified());
        assertEquals(0, a.downloadButton.progress);
    }

    @Test
    public void wallpaperPagerDownloadsShownPicture() throws Exception {
        String u = ThemeConfig.serverUrl;
        for (String n : new String[]{"a", "b", "c"}) Files.write(new File(dir, n + ".png").toPath(), new byte[20000]);
        WallpaperDetailPagerActivity p = start(WallpaperDetailPagerActivity.class,
                new Intent().putExtra("urls", new String[]{u + "a.png", u + "b.png", u + "c.png"}));
        layout(p);
        assertEquals(3, p.pager.getAdapter().getCount());
        assertSame(p.pager, p.items.get(1).getParent());
        assertNull(p.items.get(2).getParent());
        p.pager.setCurrentItem(2, false);
        layout(p);
        assertNull(p.items.get(0).getParent());
        assertSame(p.pager, p.items.get(2).getParent());

        WallpaperPreviewItemBinding item = p.items.get(2).binding();
        ShadowChoreographer.setPaused(true);
        p.button.performClick();
        // The downloaded picture is shown, growing in from progress 0.
        waitFor(() -> item.image.progress == 0f);
        assertEquals(100, item.progressBar.getProgress());
        assertEquals("100%", p.button.getText().toString());
        assertEquals(20000, new File(ThemeConfig.themeDir + "wallpaper/c.png").length());
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(1f, item.image.progress, 0f);
        assertEquals(1f, item.image.getAlpha(), 0f);
    }

    @Test
    public void newThemesShowListOrEmptyView() throws Exception {
        NewThemeTabActivity a = start(NewThemeTabActivity.class, new Intent());
        waitFor(() -> a.themeList.size() == 4);
        int[] changes = {0};
        a.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        a.checkedTags.add("none");
        a.applyFilter();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.contentView.getVisibility());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(0, changes[0]);
        a.checkedTags.clear();
        a.applyFilter();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.contentView.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(1, changes[0]);
    }

    @Test
    public void previewGridRefreshesWhenItsJobEnds() throws Exception {
        List<IconItem> icons = ThemePreviewActivity.previewIcons;
        icons.clear();
        ThemePreviewActivity a = start(ThemePreviewActivity.class, new Intent());
        RecyclerView grid = find(a.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> {
            layout(a);
            return grid.getChildCount() > 0 && icons.get(0).getIcon() != null
                    && ((ImageView) grid.getChildAt(0)).getDrawable() == icons.get(0).getIcon();
        });
        Drawable old = icons.get(0).getIcon();
        a.applyThemeConfig(a.getThemeConfig());
        waitFor(() -> {
            layout(a);
            Drawable shown = ((ImageView) grid.getChildAt(0)).getDrawable();
            return shown != old && shown == icons.get(0).getIcon();
        });
        // A failed job refreshes the grid too.
        int[] changes = {0};
        a.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        new PreviewErrorHandler(a).invoke(new IllegalStateException("load failed"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, changes[0]);
    }
}
