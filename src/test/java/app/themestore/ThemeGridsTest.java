package app.themestore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ShapeUtils;
import bean.ThemeEntry;
import com.launcher.theme.ThemeUtils;
import com.launcher.theme.store.ThemeDetailActivity;
import com.launcher.theme.store.ThemeSearchMainActivity;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import config.ThemeConfig;
import config.ThemeServer;
import databinding.ThemeLatestViewItemBinding;
import drawable.ImageTransform;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The theme search grid and the theme detail screen (picture strip, related themes). */
@RunWith(RobolectricTestRunner.class)
public class ThemeGridsTest {
    static final int GLIDE_TAG = com.bumptech.glide.R.id.glide_custom_view_target_tag;
    final Context app = RuntimeEnvironment.getApplication();
    HttpServer server;

    /** The theme server stand-in with a theme and a wallpaper catalogue; unknown files answer 404. */
    static HttpServer serve(File dir) throws Exception {
        dir.mkdirs();
        HttpServer server = ThemeServer.start(dir);
        String u = ThemeConfig.serverUrl;
        write(dir, "themes.json", "[{'name':'Blue','likes':10,'new':true,'preview':'" + u + "no.png','pictures':['"
                + u + "p0','" + u + "p1','" + u + "p2','" + u + "p3']},{'name':'Red','likes':3},{'name':'Green','likes':5},"
                + "{'name':'Gold','likes':7}]");
        write(dir, "wallpapers.json", "[{'name':'Sea','tags':['beach'],'thumb':'" + u + "no.png'},{'name':'Sky','tags':['beach']},"
                + "{'name':'Sand','tags':['beach']},{'name':'Shell','tags':['beach']},{'name':'Snow','tags':['cold']}]");
        return server;
    }

    static void write(File dir, String name, String json) throws Exception {
        Files.write(new File(dir, name).toPath(), json.replace('\'', '"').getBytes());
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static ThemeEntry theme(String name, int likes) {
        ThemeEntry theme = new ThemeEntry();
        theme.name = name;
        theme.favoriteCount = likes;
        return theme;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static ThemeEntry started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (ThemeEntry) intent.getSerializableExtra("theme_data");
    }

    /** Left, top, right and bottom decoration of the cell at pos. */
    static int[] offsets(RecyclerView list, int pos) {
        View cell = list.findViewHolderForAdapterPosition(pos).itemView;
        RecyclerView.LayoutManager m = list.getLayoutManager();
        return new int[]{m.getLeftDecorationWidth(cell), m.getTopDecorationHeight(cell), m.getRightDecorationWidth(cell), m.getBottomDecorationHeight(cell)};
    }

    static int res(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> favorites(Context context) {
        return ThemeUtils.getFavorites(context).stream().map(e -> e.name).collect(Collectors.toList());
    }

    static ThemeLatestViewItemBinding cell(RecyclerView list, int pos) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        return (ThemeLatestViewItemBinding) (holder instanceof SearchViewHolder ? ((SearchViewHolder) holder).getBinding()
                : ((DetailViewHolder) holder).getBinding());
    }

    static RecyclerView list(Activity activity, int index) {
        return (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /** Favorites a theme through its cell's button, then takes it back. */
    static void favoriteTwice(ThemeLatestViewItemBinding cell, ThemeEntry bean) {
        Context c = cell.getRoot().getContext();
        int n = bean.favoriteCount;
        cell.favoriteButton.performClick();
        assertEquals(String.valueOf(n + 1), cell.favoriteCount.getText().toString());
        assertEquals(n + 1, bean.favoriteCount);
        assertEquals(n + 1, ThemeUtils.getFavoriteCount(c, 0, bean.name));
        assertTrue(bean.favorite && ThemeUtils.isFavorite(c, bean.name) && favorites(c).contains(bean.name));
        assertEquals(R.drawable.store_ic_favorited, res(cell.favoriteIcon));
        assertEquals(List.of("theme_click_favorite"), MobclickAgent.events);
        Animation added = cell.favoriteIcon.getAnimation();
        assertNotNull(added);
        cell.favoriteButton.performClick();
        assertEquals(String.valueOf(n), cell.favoriteCount.getText().toString());
        assertEquals(n, bean.favoriteCount);
        assertEquals(n + 1, ThemeUtils.getFavoriteCount(c, 0, bean.name));
        assertFalse(bean.favorite || ThemeUtils.isFavorite(c, bean.name) || favorites(c).contains(bean.name));
        assertEquals(R.drawable.store_ic_favorite_normal, res(cell.favoriteIcon));
        assertNotSame(added, cell.favoriteIcon.getAnimation());
        assertEquals(1, MobclickAgent.events.size());
    }

    @Before
    public void serve() throws Exception {
        server = serve(new File(app.getCacheDir(), "server"));
        MobclickAgent.events.clear();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void searchCellsCountsSpacingFavoritesAndOpen() throws Exception {
        ThemeUtils.addFavorite(app, theme("Blue", 10));
        ThemeUtils.setFavorite(app, "Blue", true);
        ThemeUtils.setFavoriteCount(app, 11, "Blue");
        ThemeUtils.setFavoriteCount(app, 7, "Red");
        ThemeSearchMainActivity a = start(ThemeSearchMainActivity.class, new Intent().putExtra("query", ""));
        waitFor(() -> {
            layout(a);
            return a.list.getChildCount() == 4;
        });
        ThemeLatestViewItemBinding blue = cell(a.list, 0), red = cell(a.list, 1);
        assertEquals("Blue", blue.title.getText().toString());
        assertEquals(View.VISIBLE, blue.badge.getVisibility());
        assertEquals(View.GONE, red.badge.getVisibility());
        assertTrue(blue.thumbnail.getDrawable() instanceof ImageTransform);
        assertNull(red.thumbnail.getDrawable());
        // A stored count one above the theme's is shown; one further off is reset to the theme's.
        assertEquals("11", blue.favoriteCount.getText().toString());
        assertEquals("3", red.favoriteCount.getText().toString());
        assertEquals(3, ThemeUtils.getFavoriteCount(app, 0, "Red"));
        assertTrue(blue.favoriteIcon.isSelected());
        assertEquals(R.drawable.store_ic_favorited, res(blue.favoriteIcon));
        assertEquals(R.drawable.store_ic_favorite_normal, res(red.favoriteIcon));
        int s = a.spacing;
        assertArrayEquals(new int[]{s, s / 2, s / 2, s / 2}, offsets(a.list, 0));
        assertArrayEquals(new int[]{s / 2, s / 2, s, s / 2}, offsets(a.list, 1));

        favoriteTwice(red, a.items.get(1));
        assertEquals(List.of("Blue"), favorites(app));
        blue.getRoot().performClick();
        assertEquals("Blue", started(ThemeDetailActivity.class).name);
    }

    @Test
    public void detailPictureStripRelatedGridFavoritesAndOpen() throws Exception {
        ThemeUtils.setFavorite(app, "Gold", true);
        ThemeUtils.setFavoriteCount(app, 6, "Green");
        ThemeDetailActivity a = start(ThemeDetailActivity.class, new Intent().putExtra("theme_data", theme("Blue", 10)));
        RecyclerView strip = list(a, 0), grid = list(a, 1);
        waitFor(() -> {
            layout(a);
            return strip.getChildCount() == 3 && grid.getChildCount() == 3;
        });
        // Four pictures: the strip shows the last three, each at the thumbnail size.
        Resources r = a.getResources();
        for (int i = 0; i < 3; i++) {
            View slot = strip.findViewHolderForAdapterPosition(i).itemView;
            assertEquals((int) r.getDimension(R.dimen.detail_thumbnail_width), slot.getLayoutParams().width);
            assertEquals((int) r.getDimension(R.dimen.detail_thumbnail_height), slot.getLayoutParams().height);
            ImageView thumbnail = slot.findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof ImageTransform);
            assertNotNull(thumbnail.getTag(GLIDE_TAG));
        }
        int e = (int) r.getDimension(R.dimen.spacing_122px), n = (int) r.getDimension(R.dimen.spacing_4);
        assertArrayEquals(new int[]{e, n, n, n}, offsets(strip, 0));
        assertArrayEquals(new int[]{n, n, n, n}, offsets(strip, 1));
        assertArrayEquals(new int[]{n, n, e, n}, offsets(strip, 2));
        // The other themes, with room below the last two.
        int s = a.spacing, bottom = ShapeUtils.dpToPx(a, 100f);
        assertArrayEquals(new int[]{s, 0, s / 2, s / 2}, offsets(grid, 0));
        assertArrayEquals(new int[]{s / 2, 0, s, bottom}, offsets(grid, 1));
        assertArrayEquals(new int[]{s, s / 2, s / 2, bottom}, offsets(grid, 2));
        ThemeLatestViewItemBinding red = cell(grid, 0);
        assertEquals("Red", red.title.getText().toString());
        assertEquals("6", cell(grid, 1).favoriteCount.getText().toString());
        assertTrue(cell(grid, 2).favoriteIcon.isSelected());
        assertEquals(R.drawable.store_ic_favorited, res(cell(grid, 2).favoriteIcon));

        favoriteTwice(red, a.themes.get(0));
        red.getRoot().performClick();
        assertEquals("Red", started(ThemeDetailActivity.class).name);

        // No pictures: two empty slots, nothing loaded.
        ThemeDetailActivity plain = start(ThemeDetailActivity.class, new Intent().putExtra("theme_data", theme("Red", 3)));
        RecyclerView empty = list(plain, 0);
        waitFor(() -> plain.themes.size() == 3);
        layout(plain);
        assertEquals(2, empty.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = empty.getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof ImageTransform);
            assertNull(thumbnail.getTag(GLIDE_TAG));
        }
    }
}
