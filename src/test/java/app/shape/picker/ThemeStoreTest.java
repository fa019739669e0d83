/*
 * Robolectric tests of the theme store screen, with shared static helpers that the other picker
 * tests import. serve writes three JSON catalogues into a temporary folder and starts a
 * ThemeServer on it. start runs that server before building the store activity, and stop shuts it
 * down after each test. layout forces a fixed-size measure and layout so that lists create their
 * child views, and waitShown repeats it until a list reaches a given child count. started pops the
 * next started intent and returns its extra, while binding, res and text read cells, drawable
 * resource ids and labels for the assertions.
 */
package app.shape.picker;

import static app.tasks2.ActivityUiTasksTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.*;
import android.widget.*;

import androidx.core.graphics.Insets;
import androidx.core.view.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;

import app.themestore.BannerPagerAdapter;
import app.theme.feed.*;
import app.themestore.databinding.LiveFeedTabBinding;
import bean.*;
import com.launcher.theme.ThemeUtils;
import com.launcher.theme.databinding.*;
import com.launcher.theme.store.*;
import com.launcher.theme.store.view.*;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import config.ThemeServer;
import databinding.ThemeLatestViewItemBinding;
import wallpaper.WallpaperFileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The theme store screen: its store pager and feeds, the "mine" pages and the live wallpaper tab. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    HttpServer server;
    ThemeStoreActivity activity;
    ThemePagerFragment pager;
    ThemeTabFragment tabs;
    /**
     * The application context, which is used to seed and read the stored like counts and
     * favorites.
     */
    Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes name and content pairs, stepping by two over the six array slots, to "themes.json",
     * "wallpapers.json" and "live_wallpapers.json". Single quotes are turned into double quotes so
     * that the literals need no escaping. The caller owns the returned server and must stop it.
     */
    static HttpServer serve(File dir) throws Exception {
        String[] files = {"themes", "[{'name':'Blue','id':'t1','likes':10,'new':true},{'name':'Red','id':'t2','likes':3}]",
                "wallpapers", "[{'name':'Sea','likes':5,'new':true,'tags':['blue']},"
                + "{'name':'Sky','likes':2,'tags':['blue']},{'name':'Sand'}]",
                "live_wallpapers", "[{'name':'Rain'}]"};
        for (int i = 0; i < 6; i += 2) Files.write(new File(dir, files[i] + ".json").toPath(), files[i + 1].replace('\'', '"').getBytes());
        return ThemeServer.start(dir);
    }

    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Both specs are EXACTLY 1080 × 2400, so every layout pass sizes the window the same way
        // and list children can be counted.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
    }

    static void waitShown(Activity activity, ViewGroup list, int children) throws InterruptedException {
        // Each poll lays out again before counting, because lists only attach new children during
        // layout. The count must match exactly.
        await(() -> {
            layout(activity);
            return list.getChildCount() == children;
        });
    }

    static Object started(Activity activity, Class<?> type, String extra) {
        // Throws if nothing was started, since getComponent is called on the intent. A null extra
        // name only checks the started class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return extra == null ? null : intent.getSerializableExtra(extra);
    }

    static <T extends Activity> T start(Class<T> type, String extra, java.io.Serializable value) {
        // Builds the activity from an explicit intent that carries one serializable extra, then
        // runs it through setup.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(extra, value)).setup().get();
    }

    static ViewGroup content(Activity activity) {
        // The first child of android.R.id.content, which is the root of the activity's own layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void ripple(RippleView view) {
        view.performClick();
        // Draws twelve frames onto a 1 × 1 bitmap after the click, driving whatever the view does
        // while it draws.
        for (int i = 0; i < 12; i++) view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    @Before
    public void start() throws Exception {
        // The server must be up before the activity is built so that its feeds can load from it.
        server = serve(dir.getRoot());
        // Blue's stored count is one above the catalogue's, Red's is out of step.
        ThemeUtils.setFavoriteCount(app, 11, "Blue");
        ThemeUtils.setFavoriteCount(app, 7, "Red");
        activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragments are expected in this order: the store pager first, then the "mine" tabs.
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
    public void storePagerButtonsAndAppBarInsets() {
        ViewPager viewPager = pager.getBinding().getViewPager();
        assertEquals(2, viewPager.getAdapter().getCount());
        // The store pager has two pages, and page 1 instantiates to the view with id
        // wallpaperFeed.
        assertSame(viewPager.findViewById(R.id.wallpaperFeed), viewPager.getAdapter().instantiateItem(viewPager, 1));
        TabStrip tabStrip = pager.getBinding().getTabLayout();
        tabStrip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentPage());
        // Tab 1 switches to page 1, and the top button switches back to page 0 and selects tab 0
        // again.
        ripple(pager.getBinding().getTopButton());
        assertEquals(0, pager.getCurrentPage());
        assertEquals(0, viewPager.getCurrentItem());
        assertTrue(tabStrip.getChildAt(0).isSelected());

        pager.getBinding().getWallpaper3dButton().performClick();
        // The 3D button sends an "open_wallpaper3d" broadcast that is limited to this app's
        // package.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("open_wallpaper3d", sent.get(sent.size() - 1).getAction());
        assertEquals(activity.getPackageName(), sent.get(sent.size() - 1).getPackage());

        // The app bar is the first child of the pager's root. With fitsSystemWindows on, it
        // returns the insets unchanged and keeps them. With it off, it keeps nothing.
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
        // The "mine" pager has four pages. Tapping the ripple view at the top of the tabs fragment
        // moves it to the last one.
        assertEquals(4, mine.getAdapter().getCount());
        View[] pages = tabs.getPageViews();
        assertTrue(pages[0] instanceof TabView);
        assertTrue(pages[1] instanceof MineWallpaperView);
        ripple((RippleView) ((ViewGroup) tabs.getView()).getChildAt(0));
        assertEquals(3, mine.getCurrentItem());
        // A fresh layout creates the fourth page's view before it is type-checked.
        layout(activity);
        assertTrue(pages[3] instanceof MineIconPackView);
        assertSame(tabs.getRecyclerView().getParent(), pages[2]);
        // The recycler on page 2 must list this wallpaper service class name among its items.
        assertTrue(tabs.getRecyclerView().getItems().contains("com.liblauncher.wallpaperwall.service.WallpaperWallServices"));
    }

    @Test
    public void liveWallpaperTabLoadsAndPreviews() throws Exception {
        // The live tab is the pager's first child fragment. It has a single "all" tab, selected,
        // and its empty view is hidden.
        LiveFeedTabFragment live = (LiveFeedTabFragment) pager.getChildFragmentManager().getFragments().get(0);
        LiveFeedTabBinding binding = live.getBinding();
        assertEquals(1, binding.getTabLayout().getChildCount());
        TextView tab = (TextView) binding.getTabLayout().getChildAt(0);
        assertEquals(activity.getString(R.string.all_list), text(tab));
        assertTrue(tab.isSelected());
        assertEquals(View.GONE, binding.getEmptyView().getVisibility());
        LiveWallpaperFeedView feed = live.getLiveWallpaperFeed();
        assertSame(feed, ((BannerPagerAdapter) binding.getViewPager().getAdapter()).views.get(0));
        // The catalogue holds one live wallpaper, Rain, so the feed settles at one child, and
        // tapping it previews Rain.
        await(() -> feed.getChildCount() == 1);
        feed.getChildAt(0).performClick();
        assertEquals("Rain", ((WallpaperItem) started(activity, PreviewActivity.class, "wallpaper_item")).getName());
    }

    static Object binding(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Any holder that is not a theme feed holder is cast to a wallpaper feed holder. Other
        // holder types fail with a ClassCastException.
        return holder instanceof ThemeFeedViewHolder ? ((ThemeFeedViewHolder) holder).getBinding() : ((WallpaperFeedViewHolder) holder).getBinding();
    }

    static int res(ImageView view) {
        // The resource id the drawable was inflated from, as recorded by Robolectric's drawable
        // shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Unpaid: the first tap offers prime, the next goes on. */
    public static void primeFirst(Activity activity, View view) {
        // The first tap must show an alert dialog and start nothing. The caller reads whatever the
        // second tap starts.
        view.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        view.performClick();
    }

    @Test
    public void themeFeedCellsLikeAndOpen() throws Exception {
        ThemeFeedView feed = activity.findViewById(R.id.themeFeed);
        // Waits for the loading view to hide, then lays out so that the list attaches its cells.
        await(() -> feed.getBinding().getLoadingView().getVisibility() == View.GONE);
        layout(activity);
        RecyclerView list = feed.getBinding().getRecyclerView();
        // Three cells: Blue, Red and a "more" cell at position 2.
        assertEquals(3, list.getChildCount());
        var blue = (ThemeLatestViewItemBinding) binding(list, 0);
        var red = (ThemeLatestViewItemBinding) binding(list, 1);
        // Blue is marked new in the catalogue and shows its badge. Red is not and hides it.
        assertEquals(View.VISIBLE, blue.badge.getVisibility());
        assertEquals(View.GONE, red.badge.getVisibility());
        // Blue keeps its stored count of 11, one above the catalogue's 10. Red's stored 7 is
        // replaced by the catalogue's 3, both on screen and in storage.
        assertEquals("11", text(blue.favoriteCount));
        assertEquals("3", text(red.favoriteCount));
        assertEquals(3, ThemeUtils.getFavoriteCount(app, 0, "Red"));
        assertEquals(R.drawable.theme_store_like, res(blue.favoriteIcon));

        // Liking Blue stores it as a favorite and changes its icon, but the shown count stays 11.
        blue.favoriteButton.performClick();
        assertTrue(ThemeUtils.isFavorite(app, "Blue"));
        assertEquals("11", text(blue.favoriteCount));
        assertEquals(2131231863, res(blue.favoriteIcon));
        // Attached again, the feed reloads and redraws: the like is read by the theme's name.
        ViewGroup pager = (ViewGroup) feed.getParent();
        // Removing and re-adding the feed makes it reload. The poll waits until cell 0 redraws
        // with the liked drawable, and the count is still 11.
        pager.removeView(feed);
        pager.addView(feed);
        await(() -> {
            layout(activity);
            return res(((ThemeLatestViewItemBinding) binding(list, 0)).favoriteIcon) == R.drawable.theme_store_like_d;
        });
        blue = (ThemeLatestViewItemBinding) binding(list, 0);
        assertEquals("11", text(blue.favoriteCount));

        // Tapping Blue's cell opens its detail screen. The "more" cell opens the new-theme tab
        // list.
        blue.getRoot().performClick();
        assertEquals("Blue", ((ThemeEntry) started(activity, ThemeDetailActivity.class, "theme_data")).name);
        ((ThemeMoreItemBinding) binding(list, 2)).getMoreButton().performClick();
        started(activity, NewThemeTabActivity.class, null);
    }

    @Test
    public void wallpaperFeedCellsSpacingLikeAndOpen() throws Exception {
        WallpaperFeedView feed = activity.findViewById(R.id.wallpaperFeed);
        RecyclerView list = feed.getRecyclerView();
        // Four cells: Sea, Sky, Sand and the "more" cell.
        waitShown(activity, list, 4);
        var sea = (WallpaperFeedItemViewBinding) binding(list, 0);
        ImageView like = sea.getLikeIcon();
        assertEquals("5", text(sea.getLikeCount()));
        // Sea is new and shows its tag, while Sand at position 2 has no tag.
        assertEquals(View.VISIBLE, sea.getWallpaperTag().getVisibility());
        assertEquals(View.GONE, ((WallpaperFeedItemViewBinding) binding(list, 2)).getWallpaperTag().getVisibility());
        assertEquals(R.drawable.theme_store_like, res(like));

        int s = feed.getItemSpacing();
        var lm = list.getLayoutManager();
        // Decoration widths are left, top, right and bottom in a two-column grid. Outer edges get
        // s, inner edges s/2, the first row has no top gap, and the "more" cell gets none. With s
        // = 20, Sea gets {20, 0, 10, 10} and Sand gets {20, 10, 10, 10}.
        int[][] offsets = {{s, 0, s / 2, s / 2}, {s / 2, 0, s, s / 2}, {s, s / 2, s / 2, s / 2}, {0, 0, 0, 0}};
        for (int i = 0; i < 4; i++) {
            View cell = list.getChildAt(i);
            assertArrayEquals(offsets[i], new int[]{lm.getLeftDecorationWidth(cell), lm.getTopDecorationHeight(cell),
                    lm.getRightDecorationWidth(cell), lm.getBottomDecorationHeight(cell)});
        }

        // Each tap flips the icon, moves the count one step (5 to 6, then back to 5) and toggles
        // the stored favorite.
        like.performClick();
        assertEquals(R.drawable.theme_store_like_d, res(like));
        assertEquals("6", text(sea.getLikeCount()));
        assertTrue(WallpaperFileUtils.isFavorite(app, "Sea"));
        like.performClick();
        assertEquals(R.drawable.theme_store_like, res(like));
        assertEquals("5", text(sea.getLikeCount()));
        assertFalse(WallpaperFileUtils.isFavorite(app, "Sea"));

        // Tapping the preview opens Sea's detail after the dialog. The "more" cell at position 3
        // opens the wallpaper tab list.
        primeFirst(activity, sea.getWallpaperPreview());
        assertEquals("Sea", ((WallpaperBean) started(activity, WallpaperDetailActivity.class, "wallpaper_data")).name);
        ((ThemeMoreItemBinding) binding(list, 3)).getMoreButton().performClick();
        started(activity, WallpaperTabActivity.class, null);
    }
}
