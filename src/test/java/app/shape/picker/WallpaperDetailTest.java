package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.layout;
import static app.shape.picker.ThemeStoreTest.started;
import static app.shape.picker.ThemeStoreTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.themestore.databinding.WallpaperDetailBinding;
import bean.WallpaperBean;
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding;
import com.launcher.theme.store.WallpaperDetailActivity;
import com.launcher.theme.store.view.CustomRecyclerView;
import com.model.creative.launcher.R;
import wallpaper.WallpaperFileUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The wallpaper detail screen: the wallpaper's header and a grid of wallpapers sharing a tag with it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    Context app = RuntimeEnvironment.getApplication();
    WallpaperDetailActivity activity;
    WallpaperDetailFragment fragment;
    WallpaperDetailBinding binding;
    int[] scrollState = {-1};

    static WallpaperBean bean(String name, int likes, String... tags) {
        WallpaperBean bean = new WallpaperBean();
        bean.name = bean.id = name;
        bean.likeCount = likes;
        bean.showBadge = likes % 2 == 0;
        bean.tags.addAll(Arrays.asList(tags));
        return bean;
    }

    @Before
    public void open() {
        ArrayList<WallpaperBean> catalogue = new ArrayList<>();
        for (int i = 0; i < 12; i++) catalogue.add(bean("b" + i, i, i % 2 == 0 ? "blue" : "sea"));
        for (int i = 0; i < 3; i++) catalogue.add(bean("w" + i, i, "warm"));
        WallpaperFileUtils.cachedFiles = catalogue;
        WallpaperFileUtils.setFavorite(app, "Sea", true);
        for (int i = 0; i < 12; i += 3) WallpaperFileUtils.setFavorite(app, "b" + i, true);
        Intent intent = new Intent(app, WallpaperDetailActivity.class).putExtra("wallpaper_data", bean("Sea", 5, "blue", "sea"));
        ActivityController<WallpaperDetailActivity> controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).create().start();
        activity = controller.get();
        fragment = (WallpaperDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        binding = fragment.getBinding();
        ((CustomRecyclerView) binding.getRecycler()).setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState[0] = newState;
            }
        });
        controller.resume().visible();
    }

    static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerRelatedGridAndLike() throws Exception {
        assertEquals("Sea", binding.getNameText().getText().toString());
        assertEquals("5", binding.getCountText().getText().toString());
        assertEquals(R.drawable.ic_button_like_red, res(binding.getLikeIcon()));
        RecyclerView list = binding.getRecycler();
        waitFor(() -> {
            layout(activity);
            return list.getChildCount() == 10;
        });
        assertEquals(10, fragment.getItems().size());
        for (int i = 0; i < 10; i++) {
            WallpaperBean item = fragment.getItems().get(i);
            assertTrue(item.name.startsWith("b"));
            WallpaperFeedItemViewBinding cell = (WallpaperFeedItemViewBinding) ((WallpaperFeedHolder) list.findViewHolderForAdapterPosition(i)).getBinding();
            assertEquals(String.valueOf(item.likeCount), cell.getLikeCountText().getText().toString());
            assertEquals(item.showBadge ? View.VISIBLE : View.GONE, cell.getBadge().getVisibility());
            assertEquals(WallpaperFileUtils.isFavorite(app, item.id) ? 2131231863 : 2131231862, res(cell.getFavoriteButton()));
        }

        binding.getLikeIcon().performClick();
        assertEquals(R.drawable.ic_button_like_grey, res(binding.getLikeIcon()));
        assertEquals("4", binding.getCountText().getText().toString());
        assertFalse(WallpaperFileUtils.isFavorite(app, "Sea"));
        binding.getLikeIcon().performClick();
        assertEquals("5", binding.getCountText().getText().toString());
        assertTrue(WallpaperFileUtils.isFavorite(app, "Sea"));

        list.smoothScrollBy(0, 50);
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, scrollState[0]);
    }

    @Test
    public void relatedCellFavoriteAndOpen() throws Exception {
        RecyclerView list = binding.getRecycler();
        waitFor(() -> {
            layout(activity);
            return list.getChildCount() == 10;
        });
        WallpaperBean item = fragment.getItems().get(0);
        WallpaperFeedItemViewBinding cell = (WallpaperFeedItemViewBinding) ((WallpaperFeedHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        boolean favorite = item.favorite;
        cell.getFavoriteButton().performClick();
        assertEquals(!favorite, item.favorite);
        assertEquals(!favorite, WallpaperFileUtils.isFavorite(app, item.id));
        assertEquals(favorite ? 2131231862 : 2131231863, res(cell.getFavoriteButton()));
        cell.getFavoriteButton().performClick();
        assertEquals(favorite, WallpaperFileUtils.isFavorite(app, item.id));

        // A user without prime is offered prime first; the next tap opens the related wallpaper.
        cell.getThumbnail().performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        cell.getThumbnail().performClick();
        assertEquals(item.name, ((WallpaperBean) started(activity, WallpaperDetailActivity.class, "wallpaper_data")).name);
    }
}
