/*
 * Robolectric tests of the wallpaper detail screen for "Sea", covering its header, its grid of
 * related wallpapers, likes, header scrolling and opening a related item. open fills
 * WallpaperFileUtils' static cache with fifteen generated wallpapers and seeds some favorites. It
 * then starts the activity step by step so that the fragment and its binding are captured before
 * resume, and waits for ten grid cells. cell reads a grid cell's binding through its holder, and
 * the shared helpers come from ThemeStoreTest.
 */
package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.*;
import static org.junit.Assert.*;

import android.content.*;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.themestore.databinding.WallpaperDetailBinding;
import bean.WallpaperBean;
import com.launcher.theme.databinding.WallpaperFeedItemViewBinding;
import com.launcher.theme.store.WallpaperDetailActivity;
import com.model.creative.launcher.R;
import wallpaper.WallpaperFileUtils;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** The wallpaper detail screen: its header and a grid of wallpapers sharing a tag with it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    Context app = RuntimeEnvironment.getApplication();
    WallpaperDetailActivity activity;
    WallpaperDetailFragment fragment;
    WallpaperDetailBinding binding;
    RecyclerView list;

    /**
     * The name doubles as the id, which favorites are stored under. An even like count turns the
     * badge on, and any tags are appended.
     */
    static WallpaperBean bean(String name, int likes, String... tags) {
        WallpaperBean bean = new WallpaperBean();
        bean.name = bean.id = name;
        bean.likeCount = likes;
        bean.showBadge = likes % 2 == 0;
        bean.tags.addAll(Arrays.asList(tags));
        return bean;
    }

    @Before
    public void open() throws Exception {
        ArrayList<WallpaperBean> catalogue = new ArrayList<>();
        // b0 to b11 are tagged "blue" (even) or "sea" (odd), both of which Sea carries, while b12
        // to b14 are tagged "warm". The test later expects the listed items to come only from b0
        // to b11.
        for (int i = 0; i < 15; i++) catalogue.add(bean("b" + i, i, i > 11 ? "warm" : i % 2 == 0 ? "blue" : "sea"));
        // The catalogue is placed in a static cache before the activity starts so that the screen
        // reads it instead of the network.
        WallpaperFileUtils.cachedFiles = catalogue;
        WallpaperFileUtils.setFavorite(app, "Sea", true);
        // Favorites b0, b3, b6 and b9, plus Sea itself.
        for (int i = 0; i < 12; i += 3) WallpaperFileUtils.setFavorite(app, "b" + i, true);
        Intent intent = new Intent(app, WallpaperDetailActivity.class).putExtra("wallpaper_data", bean("Sea", 5, "blue", "sea"));
        // The activity is only created and started here, so the fragment and its list are captured
        // before resume and the first layout.
        ActivityController<WallpaperDetailActivity> controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).create().start();
        activity = controller.get();
        fragment = (WallpaperDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        binding = fragment.getBinding();
        list = binding.getRecycler();
        controller.resume().visible();
        waitShown(activity, list, 10);
    }

    static WallpaperFeedItemViewBinding cell(RecyclerView list, int i) {
        return (WallpaperFeedItemViewBinding) ((RelatedWallpaperHolder) list.findViewHolderForAdapterPosition(i)).getBinding();
    }

    @Test
    public void headerRelatedCellsLikesAndOpen() {
        assertEquals("Sea", text(binding.getNameText()));
        assertEquals("5", text(binding.getCountText()));
        // Sea starts as a favorite, so the header shows the red icon. Each tap flips it, moving
        // the count between 5 and 4 and the stored flag with it.
        assertEquals(R.drawable.ic_button_like_red, res(binding.getLikeIcon()));
        for (int i = 0; i < 10; i++) {
            WallpaperBean item = fragment.getItems().get(i);
            assertTrue(Integer.parseInt(item.name.substring(1)) < 12);
            assertEquals(String.valueOf(item.likeCount), text(cell(list, i).getLikeCount()));
            assertEquals(item.showBadge ? View.VISIBLE : View.GONE, cell(list, i).getWallpaperTag().getVisibility());
            // Each cell's icon is one of two resource ids, chosen by the stored favorite state of
            // the item's id.
            assertEquals(WallpaperFileUtils.isFavorite(app, item.id) ? 2131231863 : 2131231862, res(cell(list, i).getLikeIcon()));
        }

        binding.getLikeIcon().performClick();
        assertEquals(R.drawable.ic_button_like_grey, res(binding.getLikeIcon()));
        assertEquals("4", text(binding.getCountText()));
        assertFalse(WallpaperFileUtils.isFavorite(app, "Sea"));
        binding.getLikeIcon().performClick();
        assertEquals("5", text(binding.getCountText()));
        assertTrue(WallpaperFileUtils.isFavorite(app, "Sea"));

        // the header follows the grid, on a screen short enough to scroll it
        View header = (View) binding.getNameText().getParent();
        View decor = activity.getWindow().getDecorView();
        // A 600-pixel-tall window makes the grid short enough to scroll.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 600);
        list.scrollBy(0, 50);
        // The header moves up by the scrolled distance and is held at 0 when scrolled past the
        // top. Scrolling 50 gives -50, back 20 gives -30, and back another 50 gives 0 rather than
        // +20.
        assertEquals(-50f, header.getTranslationY(), 0f);
        list.scrollBy(0, -20);
        assertEquals(-30f, header.getTranslationY(), 0f);
        list.scrollBy(0, -50);
        assertEquals(0f, header.getTranslationY(), 0f);

        WallpaperBean item = fragment.getItems().get(0);
        View favorite = cell(list, 0).getLikeIcon();
        // Tapping the first cell's like flips both the item's field and the stored flag, and a
        // second tap restores the stored value.
        boolean was = item.favorite;
        favorite.performClick();
        assertEquals(!was, item.favorite);
        assertEquals(!was, WallpaperFileUtils.isFavorite(app, item.id));
        assertEquals(was ? 2131231862 : 2131231863, res(cell(list, 0).getLikeIcon()));
        favorite.performClick();
        assertEquals(was, WallpaperFileUtils.isFavorite(app, item.id));

        // Opening a related wallpaper starts another detail screen for that item after the dialog.
        primeFirst(activity, cell(list, 0).getWallpaperPreview());
        assertEquals(item.name, ((WallpaperBean) started(activity, WallpaperDetailActivity.class, "wallpaper_data")).name);
    }
}
