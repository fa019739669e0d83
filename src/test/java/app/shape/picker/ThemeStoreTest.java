package app.shape.picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import app.themestore.BannerPagerAdapter;
import app.themestore.databinding.LiveFeedTabBinding;
import com.launcher.theme.store.MineIconPackView;
import com.launcher.theme.store.MineWallpaperView;
import com.launcher.theme.store.RippleView;
import com.launcher.theme.store.TabView;
import com.launcher.theme.store.ThemeStoreActivity;
import com.launcher.theme.store.view.LiveWallpaperFeedView;
import com.launcher.theme.store.view.TabStrip;
import com.launcher.theme.store.view.ThemeAppBarLayout;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import config.ThemeServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The theme store screen: its store pager, the "mine" pages and the live wallpaper tab. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    HttpServer server;
    ThemeStoreActivity activity;
    ThemePagerFragment pager;
    ThemeTabFragment tabs;

    /** The theme server stand-in with the store's three catalogues. */
    public static HttpServer serve(File dir) throws Exception {
        write(dir, "themes.json", "[{'name':'Blue','id':'t1','likes':10,'new':true},{'name':'Red','id':'t2','likes':3}]");
        write(dir, "wallpapers.json", "[{'name':'Sea','id':'w1','likes':5,'new':true,'tags':['blue']},"
                + "{'name':'Sky','id':'w2','likes':2,'tags':['blue','air']},{'name':'Sand','id':'w3','tags':['warm']}]");
        write(dir, "live_wallpapers.json", "[{'name':'Rain','url':'rain.zip'}]");
        return ThemeServer.start(dir);
    }

    static void write(File dir, String name, String json) throws Exception {
        Files.write(new File(dir, name).toPath(), json.replace('\'', '"').getBytes());
    }

    /** Idles the main looper until done holds (background loads run meanwhile). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the activity out on a 1080x2400 screen. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
    }

    /** A tap on a ripple button, then the frames of its ripple. */
    static void ripple(RippleView view) {
        view.performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 12; i++) view.draw(canvas);
    }

    /** The extra of the activity the app started last, which must be of class type. */
    public static Object started(Activity activity, Class<?> type, String extra) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return extra == null ? null : intent.getSerializableExtra(extra);
    }

    @Before
    public void start() throws Exception {
        server = serve(dir.getRoot());
        activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        pager = (ThemePagerFragment) fragments.get(0);
        tabs = (ThemeTabFragment) fragments.get(1);
        layout(activity);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void storePagerTopButtonAnd3dButton() {
        ViewPager viewPager = pager.getBinding().getViewPager();
        assertEquals(2, viewPager.getAdapter().getCount());
        assertSame(viewPager.findViewById(R.id.wallpaperFeed), viewPager.getAdapter().instantiateItem(viewPager, 1));
        TabStrip tabStrip = pager.getBinding().getTabLayout();
        tabStrip.getChildAt(1).performClick();
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(1, pager.getCurrentPage());
        ripple(pager.getBinding().getTopButton());
        assertEquals(0, pager.getCurrentPage());
        assertEquals(0, viewPager.getCurrentItem());
        assertTrue(tabStrip.getChildAt(0).isSelected());

        pager.getBinding().getWallpaper3dButton().performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("open_wallpaper3d", sent.get(sent.size() - 1).getAction());
        assertEquals(activity.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    @Test
    public void appBarKeepsInsetsOnlyWhenFitting() {
        ThemeAppBarLayout bar = (ThemeAppBarLayout) ((ViewGroup) pager.getBinding().getRoot()).getChildAt(0);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 40, 0, 0)).build();
        bar.setFitsSystemWindows(true);
        assertEquals(insets, ViewCompat.dispatchApplyWindowInsets(bar, insets));
        assertEquals(insets, bar.getLastInsets());
        bar.setFitsSystemWindows(false);
        ViewCompat.dispatchApplyWindowInsets(bar, insets);
        assertNull(bar.getLastInsets());
    }

    @Test
    public void minePagesAndIconPackButton() {
        ViewPager mine = tabs.getViewPager();
        assertEquals(4, mine.getAdapter().getCount());
        View[] pages = tabs.getPageViews();
        assertTrue(pages[0] instanceof TabView);
        assertTrue(pages[1] instanceof MineWallpaperView);
        ripple((RippleView) ((ViewGroup) tabs.getView()).getChildAt(0));
        assertEquals(3, mine.getCurrentItem());
        layout(activity);
        assertTrue(pages[3] instanceof MineIconPackView);
        assertTrue(tabs.getRecyclerView().getItems().contains("com.liblauncher.wallpaperwall.service.WallpaperWallServices"));
        assertSame(tabs.getRecyclerView().getParent(), pages[2]);
    }

    @Test
    public void liveWallpaperTabLoadsAndPreviews() throws Exception {
        LiveFeedTabFragment live = (LiveFeedTabFragment) pager.getChildFragmentManager().getFragments().get(0);
        LiveFeedTabBinding binding = live.getBinding();
        assertEquals(1, binding.getTabLayout().getChildCount());
        TextView tab = (TextView) binding.getTabLayout().getChildAt(0);
        assertEquals(activity.getString(R.string.all_list), tab.getText().toString());
        assertTrue(tab.isSelected());
        assertEquals(View.GONE, binding.getEmptyView().getVisibility());
        LiveWallpaperFeedView feed = live.getLiveWallpaperFeed();
        assertSame(feed, ((BannerPagerAdapter) binding.getViewPager().getAdapter()).views.get(0));
        waitFor(() -> feed.getChildCount() == 1);
        feed.getChildAt(0).performClick();
        assertEquals("Rain", ((WallpaperItem) started(activity, PreviewActivity.class, "wallpaper_item")).getName());
    }
}
