package app.themestore;

import static app.themestore.ThemeGridsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import bean.ThemeEntry;
import com.launcher.theme.ThemeUtils;
import com.launcher.theme.store.ThemeLatestView;
import com.launcher.theme.store.ThemeSearchMainActivity;
import com.launcher.theme.store.ThemeTabActivity;
import com.launcher.theme.store.WallpaperLocalView;
import com.launcher.theme.store.WallpaperSetActivity;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import config.ThemeConfig;
import drawable.ImageTransform;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The theme store's tabs: latest themes and their sort dialog, categories, favorites, albums, local wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {
    final Context app = RuntimeEnvironment.getApplication();
    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = ThemeGridsTest.serve(new File(app.getCacheDir(), "server"));
        MobclickAgent.events.clear();
    }

    @After
    public void stop() {
        server.stop(0);
        ThemeSearchMainActivity.searchMode = 0;
    }

    /** Taps tab n and returns its page. */
    static View page(ThemeTabActivity a, int n) {
        ((ViewGroup) ((ViewGroup) a.content.getParent()).getChildAt(0)).getChildAt(n).performClick();
        layout(a);
        return a.content.getChildAt(0);
    }

    /** Taps a row's favorite area: the flag flips, the count moves by one, both stored and shown. */
    static void toggle(View row, ThemeEntry theme) {
        Context c = row.getContext();
        boolean was = ThemeUtils.isFavorite(c, theme.name);
        int n = ThemeUtils.getFavoriteCount(c, theme.favoriteCount, theme.name) + (was ? -1 : 1);
        ImageView icon = row.findViewById(R.id.theme_favorite_icon);
        icon.setAnimation(null);
        row.findViewById(R.id.theme_favorite).performClick();
        assertEquals(String.valueOf(n), text(row, R.id.theme_favorite_num));
        assertEquals(n, theme.favoriteCount);
        assertEquals(n, ThemeUtils.getFavoriteCount(c, 0, theme.name));
        assertEquals(!was, theme.favorite);
        assertEquals(!was, ThemeUtils.isFavorite(c, theme.name));
        assertEquals(!was, favorites(c).contains(theme.name));
        assertEquals(was ? R.drawable.store_ic_favorite_normal : R.drawable.store_ic_favorited, res(icon));
        assertNotNull(icon.getAnimation());
    }

    @Test
    public void latestThemesSortFavoritesOpenAndRelease() throws Exception {
        app.getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", 2).commit();
        ThemeUtils.setFavorite(app, "Gold", true);
        ThemeUtils.setFavoriteCount(app, 12, "Blue");
        ActivityController<ThemeTabActivity> controller = Robolectric.buildActivity(ThemeTabActivity.class).setup();
        ThemeTabActivity a = controller.get();
        ThemeLatestView latest = a.latestView;
        waitFor(() -> !latest.progressDialog.isShowing());
        layout(a);
        GridView grid = (GridView) latest.getChildAt(0);
        ThemeListAdapter adapter = latest.adapter;
        String[] byName = {"Blue", "Gold", "Green", "Red"};
        int[] counts = {10, 7, 5, 3};
        for (int i = 0; i < 4; i++) {
            View row = grid.getChildAt(i);
            ThemeEntry theme = latest.themes.get(i);
            assertSame(theme, row.getTag());
            assertEquals(byName[i], text(row, R.id.theme_name));
            ImageView preview = row.findViewById(R.id.iv_preview);
            assertEquals(adapter.itemWidth, preview.getLayoutParams().width);
            assertEquals((int) (adapter.itemWidth * 1.78f), preview.getLayoutParams().height);
            assertTrue(preview.getDrawable() instanceof ImageTransform);
            assertEquals(String.valueOf(counts[i]), text(row, R.id.theme_favorite_num));
            assertEquals(i == 1, theme.favorite);
            assertEquals(i == 1 ? R.drawable.store_ic_favorited : R.drawable.store_ic_favorite_normal, res(row.findViewById(R.id.theme_favorite_icon)));
        }
        assertEquals(10, ThemeUtils.getFavoriteCount(app, 0, "Blue"));
        View red = grid.getChildAt(3);
        toggle(red, latest.themes.get(3));
        toggle(red, latest.themes.get(3));
        assertTrue(MobclickAgent.events.isEmpty());
        grid.getChildAt(0).findViewById(R.id.iv_preview).performClick();
        assertEquals("Blue", started(com.launcher.theme.store.ThemeDetailActivity.class).name);

        ((ViewGroup) latest.getParent()).getChildAt(0).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView sorts = find(dialog.getWindow().getDecorView(), ListView.class);
        String[] labels = a.getResources().getStringArray(R.array.theme_sort_labels);
        for (int i = 0; i < 3; i++) {
            View row = sorts.getAdapter().getView(i, null, sorts);
            assertEquals(labels[i], text(row, R.id.theme_sort_title));
            assertEquals(i == 2, ((CheckedTextView) row.findViewById(R.id.theme_sort_check)).isChecked());
        }
        sorts.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertTrue(latest.themes.isEmpty() && latest.progressDialog.isShowing());
        waitFor(() -> app.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0) == 1
                && latest.themes.size() == 4);

        ThemeEntry blue = latest.themes.get(0);
        controller.destroy();
        assertEquals(0, adapter.getCount());
        assertNull(adapter.items);
        assertNull(blue.previewUrl);
    }

    @Test
    public void categoriesAndFavoritesTabs() {
        ThemeUtils.addFavorite(app, theme("Blue", 10));
        ThemeUtils.setFavorite(app, "Blue", true);
        ThemeTabActivity a = start(ThemeTabActivity.class, new Intent());
        ListView categories = (ListView) page(a, 2);
        String[] titles = a.getResources().getStringArray(R.array.theme_pager_categories);
        int[] icons = {R.drawable.theme_discover, R.drawable.theme_downloaded, R.drawable.theme_user_created,
                R.drawable.theme_desktop_theme, R.drawable.theme_icon_pack, R.drawable.theme_app_icon_pack};
        assertEquals(6, categories.getChildCount());
        for (int i = 0; i < 6; i++) {
            View row = categories.getChildAt(i);
            assertEquals(icons[i], res(row.findViewById(R.id.theme_pic)));
            assertEquals(titles[i], text(row, R.id.theme_title));
            assertEquals(titles[i], row.getTag());
        }

        ListView favorites = (ListView) page(a, 3);
        View row = favorites.getChildAt(0);
        assertEquals("Blue", text(row, R.id.theme_name));
        assertEquals("10", text(row, R.id.theme_favorite_num));
        toggle(row, (ThemeEntry) row.getTag());
        assertTrue(MobclickAgent.events.isEmpty());
        toggle(row, (ThemeEntry) row.getTag());
        assertEquals(List.of("theme_click_favorite"), MobclickAgent.events);
    }

    @Test
    public void albumsOpenTheirWallpaperGrid() throws Exception {
        ThemeTabActivity a = start(ThemeTabActivity.class, new Intent());
        RecyclerView albums = (RecyclerView) page(a, 4);
        WallpaperGridAdapter adapter = (WallpaperGridAdapter) albums.getAdapter();
        assertEquals(19, adapter.getItemCount());
        ImageViewHolder beach = (ImageViewHolder) albums.findViewHolderForAdapterPosition(1);
        assertEquals(adapter.itemSize, beach.itemView.getLayoutParams().width);
        assertEquals(adapter.itemSize, beach.imageView.getLayoutParams().height);
        assertEquals("Beach", beach.titleView.getText().toString());
        assertEquals("Beach", beach.itemView.getTag());
        beach.itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeSearchMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, ThemeSearchMainActivity.searchMode);

        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, open).setup().get();
        RecyclerView list = search.list;
        waitFor(() -> {
            layout(search);
            return list.getChildCount() == 4;
        });
        ThemeGridAdapter grid = (ThemeGridAdapter) list.getAdapter();
        for (int i = 0; i < 4; i++) {
            ThemeViewHolder cell = (ThemeViewHolder) list.findViewHolderForAdapterPosition(i);
            assertSame(search.getWallpapers().get(i), cell.itemView.getTag());
            assertEquals(grid.imageSize, cell.itemView.getLayoutParams().width);
            assertEquals(grid.imageSize, cell.itemView.getLayoutParams().height);
            assertTrue(cell.thumbnail.getDrawable() instanceof ImageTransform);
        }
        int e = a.getResources().getDimensionPixelSize(R.dimen.theme_grid_spacing), g = e / 2;
        assertArrayEquals(new int[]{e, 0, g, g}, offsets(list, 0));
        assertArrayEquals(new int[]{g, 0, e, g}, offsets(list, 2));
        assertArrayEquals(new int[]{e, g, g, g}, offsets(list, 3));
    }

    @Test
    public void localWallpapersPickOpenAndDelete() throws Exception {
        File dir = new File(ThemeConfig.themeDir, "wallpaper");
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        for (String name : new String[]{"a.jpg", "a.png", "b.jpg"}) new File(dir, name).createNewFile();
        ThemeTabActivity a = start(ThemeTabActivity.class, new Intent());
        WallpaperLocalView grid = ((WallpaperPanel) page(a, 5)).localView;
        waitFor(() -> grid.paths.size() == 3);
        layout(a);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertTrue(pick.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("image/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ShadowBuild.setBrand("Xiaomi");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WallpaperSetActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(grid.paths.get(0))), open.intent.getData());
        assertEquals(1, open.requestCode);

        // A long press on the picker cell offers nothing; on a wallpaper, deleting it in both forms.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        grid.getChildAt(0).performLongClick();
        assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
        grid.getChildAt(grid.paths.get(0).endsWith("b.jpg") ? 2 : 1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(new File(dir, "b.jpg").getPath()), grid.paths);
        assertArrayEquals(new String[]{"b.jpg"}, dir.list());
        layout(a);
        assertEquals(2, grid.getChildCount());
    }
}
