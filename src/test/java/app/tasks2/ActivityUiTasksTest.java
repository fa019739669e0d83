/*
 * Runs several of the app's activities and checks the UI state that each posted job leaves behind
 * once it completes. The public static helpers are shared with other test classes. find walks a
 * view tree depth-first for a view of a type, optionally with given text. await polls a condition
 * while draining the main looper, and Rows is a content provider that answers every query with a
 * static table. Tests that write through PrefsStore idle its handler's looper before reading
 * SharedPreferences, and the singleton is reset around each test.
 */
package app.tasks2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.theme.store.ThemeApplyActivity;
import com.launcher.theme.store.ThemeTabActivity;
import com.launcher.theme.store.WallpaperLocalView;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.model.creative.draggablegridviewpager.DraggableGridViewPager;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.prefs.PrefsStore;

/** Activities of the app and the UiTask/ActionRunnable jobs they post. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUiTasksTest {
    Application app;

    @After
    public void tearDown() {
        PrefsStore.instance = null;
    }

    @Before
    public void setUp() {
        PrefsStore.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    public static <T extends View> T find(View view, Class<T> type, String text) {
        // The view itself is checked before its children, so the first match in pre-order wins.
        // With non-null text every match of the type must be a TextView, or the unconditional cast
        // throws.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Returns null when no view in the subtree matches.
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Runs up to 2000 rounds of a 10 ms sleep followed by a main-looper drain, about 20 s in all,
     * then asserts. A timeout therefore fails the test instead of hanging it. The sleep gives
     * other threads time to work, and the drain runs whatever they posted to the main thread.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A content provider answering every query with rows. */
    public static class Rows extends ContentProvider {
        /**
         * Each test sets this before registering the provider. Every row is added in order, so
         * each row's length must match the projection the caller passes, or MatrixCursor rejects
         * it.
         */
        public static Object[][] rows;
        /**
         * Tests zero this counter to count only the queries made after a given point.
         */
        public static int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queries++;
            // The columns come from the caller's projection, so the row values are matched to
            // columns by position only.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void wallpaperWallListLoadedShowsCount() throws Exception {
        // Two image paths are served under the media authority; the activity should count both.
        Rows.rows = new Object[][]{{"/sdcard/a.jpg"}, {"/sdcard/b.jpg"}};
        Robolectric.setupContentProvider(Rows.class, "media");
        WallpaperWallPreviewActivity activity = Robolectric.buildActivity(WallpaperWallPreviewActivity.class).setup().get();
        // ready becomes true once the list controller has the loaded rows.
        await(() -> activity.binding.listView.controller.ready);
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        // Two rows produce the text "2 wallpapers".
        assertEquals("2 wallpapers", activity.binding.countText.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void effectPreviewApplySetsLiveWallpaperAndClosesOnChange() {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // A wallpaper change before apply must leave the preview open.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        find(root(activity), Button.class, activity.getString(R.string.apply)).performClick();
        ShadowLooper.idleMainLooper();
        // After apply, the live-wallpaper chooser is started, and the same broadcast now finishes
        // the activity.
        assertTrue(activity.applied);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeApplyRendersPreviewThenApplies() {
        Intent intent = new Intent(app, ThemeApplyActivity.class)
                .putExtra("theme_package_name", "com.theme.blue").putExtra("theme_name", "Blue");
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class, intent).setup().get();
        // Idling runs the posted preview render and the apply, which ends with a toast and the
        // activity finishing.
        ShadowLooper.idleMainLooper();
        assertNotNull(((ImageView) find(root(activity), ImageView.class, null)).getDrawable());
        assertEquals("Blue applied", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The applied package is saved through PrefsStore; idling its handler's looper commits it
        // before it is read back.
        shadowOf(PrefsStore.getInstance(app).handler.getLooper()).idle();
        assertEquals("com.theme.blue", app.getSharedPreferences(PrefsStore.getPreferencesName(app), 0)
                .getString("theme_package_name", null));
    }

    @Test
    public void draggableGridReturnsToFirstPageOnResize() {
        DraggableGridViewPagerTestActivity activity = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        DraggableGridViewPager grid = find(root(activity), DraggableGridViewPager.class, null);
        // The grid is set as if on its second page, scrolled one page width to the right.
        grid.currentPage = 1;
        grid.scrollTo(grid.getWidth(), 0);
        // Laying out at half the width changes the grid's size, and the grid must reset to page 0
        // with scroll 0.
        grid.layout(0, 0, grid.getWidth() / 2, grid.getHeight());
        ShadowLooper.idleMainLooper();
        assertEquals(0, grid.currentPage);
        assertEquals(0, grid.getScrollX());
    }

    @Test
    public void latestThemesSortAndLoadTimeout() {
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        Dialog progress = activity.latestView.progressDialog;
        assertTrue(progress.isShowing());
        // Ten seconds without a theme list reaches the load timeout: the progress dialog closes
        // and a toast is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(progress.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());

        find(root(activity), Button.class, activity.getString(R.string.sort)).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        ListView list = find(sort.getWindow().getDecorView(), ListView.class, null);
        // Picking the third sort option (index 2) saves 2 under theme_latest_sort, closes the
        // dialog and shows the progress dialog again for the reload.
        list.performItemClick(null, 2, 2);
        shadowOf(PrefsStore.getInstance(app).handler.getLooper()).idle();
        assertEquals(2, app.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
        assertFalse(sort.isShowing());
        assertTrue(progress.isShowing());
    }

    @Test
    public void localWallpapersListInstalledThemes() throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.theme.adw";
        info.activityInfo.name = "com.theme.adw.Main";
        // Registers one activity that answers the themes intent, so the package lookup finds
        // exactly one theme.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), info);
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // Clicking the tab whose title is entry 5 of theme_store_tabs opens the local wallpaper
        // page.
        find(root(activity), TextView.class, activity.getResources().getStringArray(R.array.theme_store_tabs)[5]).performClick();
        WallpaperLocalView local = find(root(activity), WallpaperLocalView.class, null);
        await(() -> local.themes != null && local.themes.size() == 1);
        assertEquals("com.theme.adw", local.themes.get(0).packageName);
    }
}
