package app.theme.feed;

import static app.shape.picker.ThemeStoreTest.layout;
import static app.shape.picker.ThemeStoreTest.started;
import static app.shape.picker.ThemeStoreTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shape.picker.ThemeStoreTest;
import bean.ThemeEntry;
import bean.WallpaperBean;
import com.launcher.theme.ThemeUtils;
import com.launcher.theme.databinding.ThemeMoreItemBinding;
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding;
import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.ThemeDetailActivity;
import com.launcher.theme.store.ThemeStoreActivity;
import com.launcher.theme.store.WallpaperDetailActivity;
import com.launcher.theme.store.WallpaperTabActivity;
import com.launcher.theme.store.view.ThemeFeedView;
import com.launcher.theme.store.view.WallpaperFeedView;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import databinding.ThemeLatestViewItemBinding;
import wallpaper.WallpaperFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The store's theme and wallpaper feeds, loaded from the theme server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreFeedsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    HttpServer server;
    ThemeStoreActivity activity;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = ThemeStoreTest.serve(dir.getRoot());
        // Stored counts: Blue's is one above the catalogue's, Red's is out of step.
        ThemeUtils.saveLikeCount(app, 11, "Blue");
        ThemeUtils.saveLikeCount(app, 7, "Red");
        activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static Object binding(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder instanceof ThemeFeedViewHolder ? ((ThemeFeedViewHolder) holder).getBinding()
                : ((WallpaperFeedViewHolder) holder).getBinding();
    }

    static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void themeFeedCellsLikeAndOpen() throws Exception {
        ThemeFeedView feed = activity.findViewById(R.id.themeFeed);
        waitFor(() -> feed.getBinding().getLoadingView().getVisibility() == View.GONE);
        layout(activity);
        RecyclerView list = feed.getBinding().getRecyclerView();
        assertEquals(3, list.getChildCount());
        ThemeLatestViewItemBinding blue = (ThemeLatestViewItemBinding) binding(list, 0);
        ThemeLatestViewItemBinding red = (ThemeLatestViewItemBinding) binding(list, 1);
        assertEquals("Blue", blue.themeName.getText().toString());
        assertEquals(View.VISIBLE, blue.themeTag.getVisibility());
        assertEquals(View.GONE, red.themeTag.getVisibility());
        assertEquals("11", blue.likeCount.getText().toString());
        assertEquals("3", red.likeCount.getText().toString());
        assertEquals(3, ThemeUtils.getLikeCount(app, 0, "Red"));
        assertEquals(R.drawable.theme_store_like, res(blue.likeIcon));
        assertEquals(2, ((GridLayoutManager.LayoutParams) list.getChildAt(2).getLayoutParams()).getSpanSize());

        blue.likeLayout.performClick();
        assertTrue(ThemeUtils.isFavorite(app, "Blue"));
        assertEquals("11", blue.likeCount.getText().toString());
        assertEquals(11, ThemeUtils.getLikeCount(app, 0, "Blue"));
        assertEquals(2131231863, res(blue.likeIcon));
        // Attached again, the feed reloads and redraws: the like is read back by the theme's name.
        ViewGroup pager = (ViewGroup) feed.getParent();
        pager.removeView(feed);
        pager.addView(feed);
        waitFor(() -> {
            layout(activity);
            return res(((ThemeLatestViewItemBinding) binding(list, 0)).likeIcon) == R.drawable.theme_store_like_d;
        });
        assertEquals("11", ((ThemeLatestViewItemBinding) binding(list, 0)).likeCount.getText().toString());

        ((ThemeLatestViewItemBinding) binding(list, 0)).getRoot().performClick();
        assertEquals("Blue", ((ThemeEntry) started(activity, ThemeDetailActivity.class, "theme_data")).name);
        ((ThemeMoreItemBinding) binding(list, 2)).getMoreButton().performClick();
        started(activity, NewThemeTabActivity.class, null);
    }

    @Test
    public void wallpaperFeedCellsSpacingLikeAndOpen() throws Exception {
        WallpaperFeedView feed = activity.findViewById(R.id.wallpaperFeed);
        RecyclerView list = feed.getRecyclerView();
        waitFor(() -> {
            layout(activity);
            return list.getChildCount() == 4;
        });
        WallpaperFeedItemViewBinding sea = (WallpaperFeedItemViewBinding) binding(list, 0);
        WallpaperFeedItemViewBinding sand = (WallpaperFeedItemViewBinding) binding(list, 2);
        assertEquals("5", sea.getLikeCount().getText().toString());
        assertEquals(View.VISIBLE, sea.getWallpaperTag().getVisibility());
        assertEquals(View.GONE, sand.getWallpaperTag().getVisibility());
        assertEquals(R.drawable.theme_store_like, res(sea.getLikeIcon()));

        int s = feed.getItemSpacing();
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        int[][] offsets = {{s, 0, s / 2, s / 2}, {s / 2, 0, s, s / 2}, {s, s / 2, s / 2, s / 2}, {0, 0, 0, 0}};
        for (int i = 0; i < 4; i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            assertArrayEquals(offsets[i], new int[]{lm.getLeftDecorationWidth(cell), lm.getTopDecorationHeight(cell),
                    lm.getRightDecorationWidth(cell), lm.getBottomDecorationHeight(cell)});
        }

        sea.getLikeIcon().performClick();
        assertEquals(R.drawable.theme_store_like_d, res(sea.getLikeIcon()));
        assertEquals("6", sea.getLikeCount().getText().toString());
        assertTrue(WallpaperFileUtils.isWallpaperLiked(app, "w1"));
        sea.getLikeIcon().performClick();
        assertEquals(R.drawable.theme_store_like, res(sea.getLikeIcon()));
        assertEquals("5", sea.getLikeCount().getText().toString());
        assertFalse(WallpaperFileUtils.isWallpaperLiked(app, "w1"));

        // A user without prime is offered prime first; the next tap opens the wallpaper.
        sea.getWallpaperPreview().performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        sea.getWallpaperPreview().performClick();
        assertEquals("Sea", ((WallpaperBean) started(activity, WallpaperDetailActivity.class, "wallpaper_data")).name);
        ((ThemeMoreItemBinding) binding(list, 3)).getMoreButton().performClick();
        started(activity, WallpaperTabActivity.class, null);
    }
}
