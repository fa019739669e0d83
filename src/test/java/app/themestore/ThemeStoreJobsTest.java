/*
 * Runs the theme store's screens against a local server and checks the jobs each one starts. These
 * cover the search and detail lists, the latest-themes grid with sorting, the category and
 * favourite tabs, wallpaper albums and local wallpapers, theme zip downloads, the wallpaper pager
 * download, new-theme filtering and the preview grid refresh. Before each test, serve() writes
 * themes.json and wallpapers.json into the cache folder that ThemeServer.start serves, and clears
 * the recorded analytics events. toggle() checks one favourite tap from end to end, against
 * favourite state kept in ThemeUtils storage and on the shown entries.
 */
package app.themestore;

import static app.shape.picker.ThemeStoreTest.layout;
import static app.tasks2.ActivityUiTasksTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.icons.IconItem;
import action.ClickAction;
import app.shape.picker.ThemeStoreTest;
import app.theme.ShapeUtils;
import bean.ThemeEntry;
import com.launcher.theme.ThemeUtils;
import com.launcher.theme.store.*;
import com.launcher.theme.store.util.WallpaperUtils;
import com.launcher.theme.store.view.WallpaperPreviewItemBinding;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import config.ThemeConfig;
import config.ThemeServer;
import databinding.ThemeLatestViewItemBinding;
import drawable.PlaceholderDrawable;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The theme store's jobs, each started from its screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreJobsTest {
    final Context app = RuntimeEnvironment.getApplication();
    final File dir = new File(app.getCacheDir(), "server");
    HttpServer server;

    @Before
    public void serve() throws Exception {
        dir.mkdirs();
        server = ThemeServer.start(dir);
        // serverUrl is read after the server starts, so the JSON points at this run's server. No
        // file named no.png is ever written to dir.
        String u = ThemeConfig.serverUrl;
        write("themes.json", "[{'name':'Blue','likes':10,'new':true,'preview':'" + u + "no.png','pictures':['" + u + "p0','"
                + u + "p1','" + u + "p2','" + u + "p3']},{'name':'Red','likes':3},{'name':'Green','likes':5},{'name':'Gold','likes':7}]");
        write("wallpapers.json", "[{'name':'Sea','tags':['beach'],'thumb':'" + u + "no.png'},{'name':'Sky','tags':['beach']},"
                + "{'name':'Sand','tags':['beach']},{'name':'Shell','tags':['beach']},{'name':'Snow','tags':['cold']}]");
        MobclickAgent.events.clear();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void write(String name, String json) throws Exception {
        // Single quotes become double quotes, so the JSON can be written inside Java strings; no
        // value may itself contain a quote.
        Files.write(new File(dir, name).toPath(), json.replace('\'', '"').getBytes());
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setClass points the caller's intent at c, so tests can pass a bare Intent that carries
        // only extras.
        return Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static ThemeEntry theme(String name, int likes) {
        ThemeEntry theme = new ThemeEntry();
        theme.name = name;
        theme.favoriteCount = likes;
        return theme;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static String opened(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The opened theme is passed as a serializable ThemeEntry under theme_data, and its name
        // identifies it.
        return ((ThemeEntry) intent.getSerializableExtra("theme_data")).name;
    }

    static int[] offsets(RecyclerView list, int pos) {
        View cell = list.findViewHolderForAdapterPosition(pos).itemView;
        RecyclerView.LayoutManager m = list.getLayoutManager();
        // Offsets are returned as left, top, right, bottom, as the layout manager reports the item
        // decorations.
        return new int[]{m.getLeftDecorationWidth(cell), m.getTopDecorationHeight(cell), m.getRightDecorationWidth(cell), m.getBottomDecorationHeight(cell)};
    }

    static int res(View image) {
        // Gives the resource id the drawable was created from, which tells the favourited and
        // normal hearts apart.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static List<String> favorites(Context context) {
        return ThemeUtils.getFavorites(context).stream().map(e -> e.name).collect(Collectors.toList());
    }

    /** A favorite tap flips flag, list and icon and moves the count by one. */
    static void toggle(View button, View count, View icon, ThemeEntry t, boolean stores) {
        Context c = button.getContext();
        boolean was = ThemeUtils.isFavorite(c, t.name);
        // n is the expected count: the stored count when stores is true, otherwise the entry's own
        // count, then plus 1 for a favourite or minus 1 for an unfavourite. For example, Red with
        // 3 likes and not yet a favourite gives n = 4, and the next tap brings it back to 3.
        int stored = ThemeUtils.getFavoriteCount(c, t.favoriteCount, t.name), n = (stores ? stored : t.favoriteCount) + (was ? -1 : 1);
        // Clearing the animation first makes the later assertNotNull prove that this tap started a
        // new one.
        icon.setAnimation(null);
        button.performClick();
        assertEquals(String.valueOf(n), text(count));
        assertEquals(n, t.favoriteCount);
        // The default of 0 shows that the tap stored the count under the theme's name.
        assertEquals(n, ThemeUtils.getFavoriteCount(c, 0, t.name));
        assertEquals(List.of(!was, !was, !was), List.of(t.favorite, ThemeUtils.isFavorite(c, t.name), favorites(c).contains(t.name)));
        assertEquals(was ? R.drawable.store_ic_favorite_normal : R.drawable.store_ic_favorited, res(icon));
        assertNotNull(icon.getAnimation());
    }

    /**
     * Glide sets this view tag on a target view, so finding it shows that a load was started into
     * that ImageView.
     */
    static final int GLIDE_TAG = com.bumptech.glide.R.id.glide_custom_view_target_tag;

    static ThemeLatestViewItemBinding cell(RecyclerView list, int pos) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        // Search rows and detail rows use different holder classes but share the same binding
        // type.
        return (ThemeLatestViewItemBinding) (holder instanceof SearchViewHolder ? ((SearchViewHolder) holder).getBinding()
                : ((DetailViewHolder) holder).getBinding());
    }

    static RecyclerView list(ThemeDetailActivity activity, int index) {
        // The root of the detail layout holds the picture strip at child 0 and the related-themes
        // grid at child 1.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /** Favorite, then unfavorite. */
    static void favoriteTwice(ThemeLatestViewItemBinding cell, ThemeEntry bean) {
        for (int i = 0; i < 2; i++) toggle(cell.favoriteButton, cell.favoriteCount, cell.favoriteIcon, bean, false);
        // Across the favourite and unfavourite taps, exactly one analytics event is recorded.
        assertEquals(List.of("theme_click_favorite"), MobclickAgent.events);
    }

    @Test
    public void searchCellsCountsSpacingFavoritesAndOpen() throws Exception {
        // Blue starts as a favourite with a stored count of 11 against 10 likes; Red has a stored
        // count of 7 against 3 likes.
        ThemeUtils.setFavorite(app, "Blue", true);
        ThemeUtils.setFavoriteCount(app, 11, "Blue");
        ThemeUtils.setFavoriteCount(app, 7, "Red");
        ThemeSearchMainActivity a = start(ThemeSearchMainActivity.class, new Intent().putExtra("query", ""));
        await(() -> {
            layout(a);
            return a.list.getChildCount() == 4;
        });
        ThemeLatestViewItemBinding blue = cell(a.list, 0), red = cell(a.list, 1);
        assertEquals("Blue", text(blue.title));
        // Only Blue has new set, so only its badge shows. Blue has a preview URL and shows a
        // placeholder, while Red has none and its thumbnail stays empty.
        assertEquals(View.VISIBLE, blue.badge.getVisibility());
        assertEquals(View.GONE, red.badge.getVisibility());
        assertTrue(blue.thumbnail.getDrawable() instanceof PlaceholderDrawable);
        assertNull(red.thumbnail.getDrawable());
        // Stored count: one above kept, further off reset.
        assertEquals("11", text(blue.favoriteCount));
        // Blue's 11 against 10 likes is kept, but Red's 7 against 3 likes is dropped, and 3 is
        // written back to storage.
        assertEquals("3", text(red.favoriteCount));
        assertEquals(3, ThemeUtils.getFavoriteCount(app, 0, "Red"));
        assertTrue(blue.favoriteIcon.isSelected());
        assertEquals(R.drawable.store_ic_favorited, res(blue.favoriteIcon));
        assertEquals(R.drawable.store_ic_favorite_normal, res(red.favoriteIcon));
        int s = a.spacing;
        // In two columns, the left cell gets the full spacing s on its outer left and s/2
        // elsewhere, and the right cell mirrors this. With s = 16, for example, the offsets are
        // 16,8,8,8 and 8,8,16,8.
        assertArrayEquals(new int[]{s, s / 2, s / 2, s / 2}, offsets(a.list, 0));
        assertArrayEquals(new int[]{s / 2, s / 2, s, s / 2}, offsets(a.list, 1));

        // items.get(1) is Red's entry, so the toggle updates the same object that the cell shows.
        favoriteTwice(red, a.items.get(1));
        blue.getRoot().performClick();
        assertEquals("Blue", opened(ThemeDetailActivity.class));
    }

    @Test
    public void detailPictureStripRelatedGridFavoritesAndOpen() throws Exception {
        // Gold starts as a favourite, and Green's stored 6 is one above its 5 likes, so it is kept
        // and shown.
        ThemeUtils.setFavorite(app, "Gold", true);
        ThemeUtils.setFavoriteCount(app, 6, "Green");
        ThemeDetailActivity a = start(ThemeDetailActivity.class, new Intent().putExtra("theme_data", theme("Blue", 10)));
        RecyclerView strip = list(a, 0), grid = list(a, 1);
        await(() -> {
            layout(a);
            return strip.getChildCount() == 3 && grid.getChildCount() == 3;
        });
        // Four pictures: the strip loads the last three.
        Resources r = a.getResources();
        for (int i = 0; i < 3; i++) {
            View slot = strip.findViewHolderForAdapterPosition(i).itemView;
            assertEquals((int) r.getDimension(R.dimen.detail_thumbnail_width), slot.getLayoutParams().width);
            assertEquals((int) r.getDimension(R.dimen.detail_thumbnail_height), slot.getLayoutParams().height);
            ImageView thumbnail = slot.findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof PlaceholderDrawable);
            // The Glide tag on each slot shows that a load was started for every shown picture.
            assertNotNull(thumbnail.getTag(GLIDE_TAG));
        }
        // In the strip, the first slot gets e on its left, the last slot gets e on its right, and
        // every other side gets n.
        int e = (int) r.getDimension(R.dimen.spacing_122px), n = (int) r.getDimension(R.dimen.spacing_4);
        assertArrayEquals(new int[]{e, n, n, n}, offsets(strip, 0));
        assertArrayEquals(new int[]{n, n, n, n}, offsets(strip, 1));
        assertArrayEquals(new int[]{n, n, e, n}, offsets(strip, 2));
        // Related themes, room below the last two.
        int s = a.spacing, bottom = ShapeUtils.dpToPx(a, 100f);
        // The related grid uses two columns. Index 0 and index 1 form the top row with top 0, and
        // index 2 starts the second row with top s/2. The last two positions get a bottom of 100
        // dp in pixels.
        assertArrayEquals(new int[]{s, 0, s / 2, s / 2}, offsets(grid, 0));
        assertArrayEquals(new int[]{s / 2, 0, s, bottom}, offsets(grid, 1));
        assertArrayEquals(new int[]{s, s / 2, s / 2, bottom}, offsets(grid, 2));
        // Blue itself is left out of its related themes, which show Red, then Green (stored count
        // 6), then Gold (favourited).
        ThemeLatestViewItemBinding red = cell(grid, 0);
        assertEquals("Red", text(red.title));
        assertEquals("6", text(cell(grid, 1).favoriteCount));
        assertEquals(R.drawable.store_ic_favorited, res(cell(grid, 2).favoriteIcon));

        favoriteTwice(red, a.themes.get(0));

        // No pictures: two empty slots, nothing loaded.
        ThemeDetailActivity plain = start(ThemeDetailActivity.class, new Intent().putExtra("theme_data", theme("Red", 3)));
        // Waits for the three related themes before laying out the new screen.
        await(() -> plain.themes.size() == 3);
        layout(plain);
        RecyclerView empty = list(plain, 0);
        // Red has no pictures, so the strip shows two placeholder slots, and neither carries a
        // Glide tag.
        assertEquals(2, empty.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = empty.getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof PlaceholderDrawable);
            assertNull(thumbnail.getTag(GLIDE_TAG));
        }
    }

    static View page(ThemeTabActivity a, int tab) {
        ((ViewGroup) ((ViewGroup) a.content.getParent()).getChildAt(0)).getChildAt(tab).performClick();
        layout(a);
        return a.content.getChildAt(0);
    }

    static void toggle(View row) {
        // The row's tag is its ThemeEntry. stores is true here, so the expected count starts from
        // the stored one.
        toggle(row.findViewById(R.id.theme_favorite), row.findViewById(R.id.theme_favorite_num),
                row.findViewById(R.id.theme_favorite_icon), (ThemeEntry) row.getTag(), true);
    }

    @Test
    public void latestThemesSortFavoritesOpenAndRelease() throws Exception {
        // Sort option 2 is stored before launch; the sort dialog later must show index 2 as
        // checked.
        app.getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", 2).commit();
        ThemeUtils.setFavorite(app, "Gold", true);
        // Blue's stored 12 is two above its 10 likes, so the grid shows 10 and writes 10 back, as
        // checked after the loop.
        ThemeUtils.setFavoriteCount(app, 12, "Blue");
        ActivityController<ThemeTabActivity> c = Robolectric.buildActivity(ThemeTabActivity.class).setup();
        ThemeLatestView latest = c.get().latestView;
        await(() -> !latest.progressDialog.isShowing());
        layout(c.get());
        GridView grid = (GridView) latest.getChildAt(0);
        ThemeListAdapter adapter = latest.adapter;
        // Sorted by name.
        String[] names = {"Blue", "Gold", "Green", "Red"}, counts = {"10", "7", "5", "3"};
        for (int i = 0; i < 4; i++) {
            View row = grid.getChildAt(i);
            assertSame(latest.themes.get(i), row.getTag());
            assertEquals(names[i], text(row.findViewById(R.id.theme_name)));
            ImageView preview = row.findViewById(R.id.iv_preview);
            assertEquals(adapter.itemWidth, preview.getLayoutParams().width);
            // The preview height is the width times 1.78, truncated; for example, a width of 300
            // px gives 534.
            assertEquals((int) (adapter.itemWidth * 1.78f), preview.getLayoutParams().height);
            assertTrue(preview.getDrawable() instanceof PlaceholderDrawable);
            assertEquals(counts[i], text(row.findViewById(R.id.theme_favorite_num)));
            // Only Gold, at index 1 in name order, is a favourite.
            assertEquals(i == 1, latest.themes.get(i).favorite);
            assertEquals(i == 1 ? R.drawable.store_ic_favorited : R.drawable.store_ic_favorite_normal, res(row.findViewById(R.id.theme_favorite_icon)));
        }
        assertEquals(10, ThemeUtils.getFavoriteCount(app, 0, "Blue"));
        // Index 3 is Red. Favouriting and then unfavouriting it from this grid records no
        // analytics event.
        toggle(grid.getChildAt(3));
        toggle(grid.getChildAt(3));
        assertTrue(MobclickAgent.events.isEmpty());
        grid.getChildAt(0).findViewById(R.id.iv_preview).performClick();
        assertEquals("Blue", opened(ThemeDetailActivity.class));

        ((ViewGroup) latest.getParent()).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView sorts = find(dialog.getWindow().getDecorView(), ListView.class);
        String[] labels = app.getResources().getStringArray(R.array.theme_sort_labels);
        for (int i = 0; i < 3; i++) {
            View row = sorts.getAdapter().getView(i, null, sorts);
            assertEquals(labels[i], text(row.findViewById(R.id.theme_sort_title)));
            assertEquals(i == 2, ((CheckedTextView) row.findViewById(R.id.theme_sort_check)).isChecked());
        }
        // Option 1 closes the dialog, empties the list and shows progress during the reload; await
        // covers both the preference write and the return of the four themes.
        sorts.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertTrue(latest.themes.isEmpty() && latest.progressDialog.isShowing());
        await(() -> app.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0) == 1 && latest.themes.size() == 4);

        ThemeEntry blue = latest.themes.get(0);
        // Destroying the activity empties the adapter and clears the preview URL of each entry, as
        // checked for Blue.
        c.destroy();
        assertEquals(0, adapter.getCount());
        assertNull(blue.previewUrl);
    }

    @Test
    public void categoriesAndFavoritesTabs() {
        ThemeUtils.addFavorite(app, theme("Blue", 10));
        ThemeUtils.setFavorite(app, "Blue", true);
        ThemeTabActivity a = start(ThemeTabActivity.class, new Intent());
        // Tab 2 shows the six categories, each with its icon, title and title tag taken from the
        // matching index.
        ListView categories = (ListView) page(a, 2);
        String[] titles = app.getResources().getStringArray(R.array.theme_pager_categories);
        assertEquals(6, categories.getChildCount());
        for (int i = 0; i < 6; i++) {
            View row = categories.getChildAt(i);
            assertEquals(((CategoryAdapter) categories.getAdapter()).iconIds[i], res(row.findViewById(R.id.theme_pic)));
            assertEquals(titles[i], text(row.findViewById(R.id.theme_title)));
            assertEquals(titles[i], row.getTag());
        }

        // Tab 3 lists the favourites, where Blue was added with 10 likes.
        View row = ((ListView) page(a, 3)).getChildAt(0);
        assertEquals("Blue", text(row.findViewById(R.id.theme_name)));
        assertEquals("10", text(row.findViewById(R.id.theme_favorite_num)));
        // Blue starts as a favourite, so this first tap unfavourites it and logs nothing; the
        // second tap favourites it and logs one event.
        toggle(row);
        assertTrue(MobclickAgent.events.isEmpty());
        toggle(row);
        assertEquals(List.of("theme_click_favorite"), MobclickAgent.events);
    }

    @Test
    public void albumsOpenTheirWallpaperGrid() throws Exception {
        ThemeTabActivity a = start(ThemeTabActivity.class, new Intent());
        RecyclerView albums = (RecyclerView) page(a, 4);
        WallpaperGridAdapter adapter = (WallpaperGridAdapter) albums.getAdapter();
        assertEquals(19, adapter.getItemCount());
        // Position 1 is the Beach album; its cell and image are square at itemSize.
        ImageViewHolder beach = (ImageViewHolder) albums.findViewHolderForAdapterPosition(1);
        assertEquals(adapter.itemSize, beach.itemView.getLayoutParams().width);
        assertEquals(adapter.itemSize, beach.imageView.getLayoutParams().height);
        assertEquals("Beach", text(beach.titleView));
        assertEquals("Beach", beach.itemView.getTag());
        beach.itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeSearchMainActivity.class.getName(), open.getComponent().getClassName());
        // The click sets the static searchMode to 1, and the test resets it at the end.
        assertEquals(1, ThemeSearchMainActivity.searchMode);

        // The album's wallpapers (tag beach).
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, open).setup().get();
        RecyclerView list = search.list;
        await(() -> {
            layout(search);
            // Four wallpapers carry the beach tag: Sea, Sky, Sand and Shell. Snow is tagged cold
            // and is left out.
            return list.getChildCount() == 4;
        });
        int size = ((WallpaperSearchAdapter) list.getAdapter()).imageSize;
        for (int i = 0; i < 4; i++) {
            WallpaperSearchViewHolder cell = (WallpaperSearchViewHolder) list.findViewHolderForAdapterPosition(i);
            assertSame(search.getWallpapers().get(i), cell.itemView.getTag());
            assertEquals(size, cell.itemView.getLayoutParams().width);
            assertEquals(size, cell.itemView.getLayoutParams().height);
            assertTrue(cell.thumbnail.getDrawable() instanceof PlaceholderDrawable);
        }
        View cell = list.getChildAt(0);
        assertTrue(shadowOf(cell).getOnClickListener() instanceof ClickAction);
        ThemeStoreTest.primeFirst(search, cell);
        // The started activity must carry the same wallpaper object as the first cell's tag.
        assertSame(search.getWallpapers().get(0), shadowOf(search).getNextStartedActivity().getSerializableExtra("wallpaper_data"));
        int e = app.getResources().getDimensionPixelSize(R.dimen.theme_grid_spacing), g = e / 2;
        // The grid has three columns with g = e/2. Position 0 is at the outer left, position 2 at
        // the outer right of the top row (top 0), and position 3 starts the second row (top g).
        assertArrayEquals(new int[]{e, 0, g, g}, offsets(list, 0));
        assertArrayEquals(new int[]{g, 0, e, g}, offsets(list, 2));
        assertArrayEquals(new int[]{e, g, g, g}, offsets(list, 3));
        ThemeSearchMainActivity.searchMode = 0;
    }

    @Test
    public void localWallpapersPickOpenAndDelete() throws Exception {
        File walls = new File(ThemeConfig.themeDir, "wallpaper");
        walls.mkdirs();
        // Files left by earlier runs are removed, so exactly three files exist.
        for (File old : walls.listFiles()) old.delete();
        for (String name : new String[]{"a.jpg", "a.png", "b.jpg"}) new File(walls, name).createNewFile();
        ThemeTabActivity a = start(ThemeTabActivity.class, new Intent());
        WallpaperLocalView grid = ((WallpaperPanel) page(a, 5)).localView;
        // The grid has one more child than paths: child 0 is the picker cell, so wallpaper i sits
        // at child i + 1.
        await(() -> grid.paths.size() == 3);
        layout(a);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertTrue(pick.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("image/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // With the device brand changed through ShadowBuild, the same tap uses ACTION_GET_CONTENT
        // instead of ACTION_OPEN_DOCUMENT.
        ShadowBuild.setBrand("Xiaomi");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WallpaperSetActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(grid.paths.get(0))), open.intent.getData());
        assertEquals(1, open.requestCode);

        // Long press: nothing on the picker; a wallpaper is deleted in both forms.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        grid.getChildAt(0).performLongClick();
        assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
        // The order of paths is not fixed: if b.jpg comes first, a wallpaper named a is child 2,
        // otherwise child 1. Deleting it removes both a.jpg and a.png, which leaves only b.jpg.
        grid.getChildAt(grid.paths.get(0).endsWith("b.jpg") ? 2 : 1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(new File(walls, "b.jpg").getPath()), grid.paths);
        assertArrayEquals(new String[]{"b.jpg"}, walls.list());
        layout(a);
        // The one remaining wallpaper plus the picker cell gives two children.
        assertEquals(2, grid.getChildCount());
    }

    /**
     * Holds the bytes of the last JPEG served, so extracted files can be compared by length.
     */
    byte[] jpeg;

    /** Serves name.zip (a wallpaper.jpg) and opens its download screen. */
    ThemeDownloadActivity theme(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40×80 JPEG at quality 90 becomes the archive's only entry, wallpaper.jpg.
        Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg = out.toByteArray();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")))) {
            zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
            zip.write(jpeg);
        }
        // The entry carries only the name, with 0 likes; the activity downloads name.zip from the
        // server.
        return start(ThemeDownloadActivity.class, new Intent().putExtra("theme_info", theme(name, 0)));
    }

    @Test
    public void downloadShowsProgressUnzipsThenSetsWallpaper() throws Exception {
        ThemeDownloadActivity a = theme("Sun");
        a.downloadButton.performClick();
        // The button reports state 1 while downloading and 2 when done, so the test waits for
        // state 2 and for the extracted file to match the source length.
        assertEquals(1, a.downloadButton.state);
        File wallpaper = new File(ThemeConfig.themeDir + "Sun/wallpaper.jpg");
        await(() -> wallpaper.length() == jpeg.length && a.downloadButton.state == 2);
        assertEquals(100, a.downloadButton.progress);
        // The downloaded archive is kept in themeDir with the same length as the served one.
        assertEquals(new File(dir, "Sun.zip").length(), new File(ThemeConfig.themeDir, "Sun.zip").length());

        // A second click on the finished button sets the wallpaper, and the activity then
        // finishes.
        a.downloadButton.performClick();
        await(a::isFinishing);
        PointF size = WallpaperUtils.getWallpaperSuggest(a.getResources(), a.getWindowManager());
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals((int) size.x, set.getWidth());
        assertEquals((int) size.y, set.getHeight());
        // The applied size is stored under the wallpaper's path as width "x" height, for example
        // 1080x1920.
        assertEquals((int) size.x + "x" + (int) size.y,
                app.getSharedPreferences("wallpaper_dimension", 0).getString(wallpaper.getPath(), null));
    }

    @Test
    public void failedDownloadsAreNotUnzipped() throws Exception {
        // A loopback socket with a backlog of 1 answers a single request.
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = cut.accept()) {
                s.getInputStream().read(new byte[4096]);
                // The response promises 1000 bytes but sends only 5 before closing, so the
                // download ends short.
                s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 1000\r\n\r\nshort".getBytes());
            } catch (IOException e) {
            }
        }).start();
        // Cut short, missing on the server, and an address that does not parse.
        for (String url : new String[]{"http://" + cut.getInetAddress().getHostAddress() + ":" + cut.getLocalPort() + "/", ThemeConfig.serverUrl, "no url"}) {
            ThemeConfig.serverUrl = url;
            ThemeDownloadActivity a = start(ThemeDownloadActivity.class, new Intent().putExtra("theme_info", theme("Cut", 0)));
            a.downloadButton.performClick();
            // Each failed case still reaches state 2, and no Cut.zip may remain in themeDir.
            await(() -> a.downloadButton.state == 2);
            assertFalse(new File(ThemeConfig.themeDir, "Cut.zip").exists());
        }
        cut.close();
    }

    @Test
    public void completeLocalArchiveIsNotDownloadedAgain() throws Exception {
        ThemeDownloadActivity a = theme("Moon");
        File local = new File(ThemeConfig.themeDir, "Moon.zip");
        local.getParentFile().mkdirs();
        Files.copy(new File(dir, "Moon.zip").toPath(), local.toPath());
        // A fixed modified time of 10^12 ms proves the file is never rewritten, and progress stays
        // at 0 because no download takes place.
        local.setLastModified(1000000000000L);
        a.downloadButton.performClick();
        await(() -> new File(ThemeConfig.themeDir + "Moon/wallpaper.jpg").length() == jpeg.length && a.downloadButton.state == 2);
        assertEquals(1000000000000L, local.lastModified());
        assertEquals(0, a.downloadButton.progress);
    }

    @Test
    public void wallpaperPagerDownloadsShownPicture() throws Exception {
        String u = ThemeConfig.serverUrl;
        // Two files of 20000 zero bytes are served as a.png and b.png.
        for (String n : new String[]{"a", "b"}) Files.write(new File(dir, n + ".png").toPath(), new byte[20000]);
        WallpaperDetailPagerActivity p = start(WallpaperDetailPagerActivity.class, new Intent().putExtra("urls", new String[]{u + "a.png", u + "b.png"}));
        layout(p);
        // Page 1 shows b.png, which the button must download.
        p.pager.setCurrentItem(1, false);
        WallpaperPreviewItemBinding item = p.items.get(1).binding();
        // Pausing the choreographer holds the image's grow-in animation at 0, so the finished
        // download state can be read before it moves.
        ShadowChoreographer.setPaused(true);
        p.button.performClick();
        // Shown, growing in from progress 0.
        await(() -> item.image.progress == 0f);
        assertEquals(100, item.progressBar.getProgress());
        assertEquals("100%", text(p.button));
        assertEquals(20000, new File(ThemeConfig.themeDir + "wallpaper/b.png").length());
        ShadowChoreographer.setPaused(false);
        // Resuming frames for 20 ms lets the animation reach progress 1.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1f, item.image.progress, 0f);
    }

    @Test
    public void newThemesShowListOrEmptyView() throws Exception {
        NewThemeTabActivity a = start(NewThemeTabActivity.class, new Intent());
        await(() -> a.themeList.size() == 4);
        int[] changes = {0};
        a.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // A tag that no theme has empties the filtered list, so the content is hidden and the
        // empty view shown; clearing the tags brings the list back.
        a.checkedTags.add("none");
        a.applyFilter();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.contentView.getVisibility());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        a.checkedTags.clear();
        a.applyFilter();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.contentView.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // Across the two filter passes, the adapter notifies its observers once.
        assertEquals(1, changes[0]);
    }

    @Test
    public void previewGridRefreshesWhenItsJobEnds() throws Exception {
        List<IconItem> icons = ThemePreviewActivity.previewIcons;
        icons.clear();
        ThemePreviewActivity a = start(ThemePreviewActivity.class, new Intent());
        RecyclerView grid = find(a.getWindow().getDecorView(), RecyclerView.class);
        Drawable[] old = {null};
        // The condition holds when the first cell shows a drawable that differs from old and is
        // the first icon's current drawable.
        BooleanSupplier redrawn = () -> {
            layout(a);
            Drawable shown = grid.getChildCount() > 0 ? ((ImageView) grid.getChildAt(0)).getDrawable() : null;
            return shown != null && shown != old[0] && shown == icons.get(0).getIcon();
        };
        await(redrawn);
        old[0] = icons.get(0).getIcon();
        // Applying the current config again reruns the job, and the grid must redraw with the
        // first icon's new drawable.
        a.applyThemeConfig(a.getThemeConfig());
        await(redrawn);
        // A failed job refreshes the grid too.
        old[0] = icons.get(0).getIcon();
        icons.get(0).setIcon(new ColorDrawable());
        // Completing the handler with an exception still refreshes the grid, which then shows the
        // ColorDrawable swapped in above.
        new PreviewCompletionHandler(a).invoke(new IllegalStateException("load failed"));
        await(redrawn);
    }
}
