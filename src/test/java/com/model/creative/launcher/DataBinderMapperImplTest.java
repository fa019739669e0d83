/*
 * Checks the generated data binding mapper through DataBindingUtil, the way the app inflates its
 * layouts. The first test walks the mapper's tag table and expects each inflated layout to get the
 * binding class built from its name. It then checks the attaching, cross-module, non-binding and
 * BR lookup paths. The second test covers the landscape variant, and the third calls the mapper
 * directly with roots that are untagged, wrongly tagged or unknown.
 */
package com.model.creative.launcher;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.launcher.theme.databinding.WallpaperFeedItemViewBinding;
import com.model.creative.launcher.databinding.ClockWidgetIosBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The app's data binding mapper, reached through DataBindingUtil as the app inflates its layouts. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * Built from the Robolectric application and shared by all three tests; the landscape test's
     * qualifier is already applied when it inflates.
     */
    final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void everyMappedLayoutBindsToItsBinding() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Each key is a root tag and each value the layout id it maps to.
        for (Map.Entry<String, Integer> e : DataBinderMapperImpl$InnerLayoutIdLookup.sKeys.entrySet()) {
            // Strips everything up to the last slash and a trailing "_0", so
            // "layout/flip_widget_add_0" becomes "flip_widget_add".
            String name = e.getKey().replaceAll(".*/|_0$", "");
            // Checked on its own below, where it is inflated attached to the parent.
            if (name.equals("clock_widget_ios")) continue;
            StringBuilder type = new StringBuilder();
            // Capitalises each underscore-separated part, so "flip_widget_add" becomes
            // "FlipWidgetAdd".
            for (String part : name.split("_")) type.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            // Inflated unattached, so the parent only supplies layout params; binding the root
            // view goes through the mapper's tag lookup.
            ViewDataBinding binding = DataBindingUtil.bind(inflater.inflate(e.getValue(), parent, false));
            assertEquals(type + "BindingImpl", binding.getClass().getSimpleName());
        }
        assertEquals(42, DataBinderMapperImpl$InnerLayoutIdLookup.sKeys.size());
        // The only inflate here that attaches to the parent.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios, parent, true) instanceof ClockWidgetIosBindingImpl);
        // Every earlier inflate passed false, so both children counted here come from the
        // attaching call.
        assertEquals(2, parent.getChildCount());
        // A layout from the theme module still gets its binding, through a mapper the app's mapper
        // depends on.
        assertTrue(DataBindingUtil.inflate(inflater, com.launcher.theme.R.layout.wallpaper_feed_item_view, null, false)
                instanceof WallpaperFeedItemViewBinding);
        // A layout the mapper doesn't know gives null, not an exception.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.prime_features, null, false));
        // BR id 0 is "_all"; an id with no entry gives null.
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
        assertNull(DataBindingUtil.convertBrIdToString(1));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeIconShapeLayoutHasItsOwnBinding() {
        // The "land" qualifier picks the landscape resource, which has its own generated binding
        // class.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.theme_icon_shape_layout, null, false) instanceof ThemeIconShapeLayoutBindingLandImpl);
    }

    @Test
    public void mapperRejectsRootsWithoutTheLayoutTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(inflater.getContext());
        // An untagged root is rejected before any layout lookup.
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.flip_widget_add)).getMessage());
        view.setTag("layout/flip_widget_item_edit_layout_0");
        // A tag for a different layout names the requested layout and the received tag in the
        // message.
        assertEquals("The tag for flip_widget_add is invalid. Received: layout/flip_widget_item_edit_layout_0",
                assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.flip_widget_add)).getMessage());
        // A known tag paired with a layout the mapper doesn't handle returns null rather than
        // throwing.
        assertNull(mapper.getDataBinder(null, view, R.layout.launcher));
        // The array overload returns null both for an empty array and for a layout handled by the
        // single-view overload.
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.clock_widget_ios));
        assertNull(mapper.getDataBinder(null, new View[]{view}, R.layout.flip_widget_add));
        // Null tags and tags with no entry both map to 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/launcher_0"));
        assertEquals(12, mapper.collectDependencies().size());
    }
}
