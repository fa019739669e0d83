/*
 * Robolectric tests of the icon shape picker fragment, opened over the theme preview screen after
 * shape settings are written to the "theme_shape" preferences. open saves the settings, waits for
 * the preview icons and calls openPicker. openPicker taps the screen's first view and captures the
 * picker, its binding and config, and attaches an adapter observer that counts reloads. cell lays
 * out the activity and digs the nth radio button out of the pager's current page. The tests then
 * check the initial state, how each option changes the config and redraws the preview, and that
 * apply saves while back does not.
 */
package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.*;
import static app.tasks2.ActivityUiTasksTest.await;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.*;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ShapePickerBinding;
import app.icons.IconItem;
import app.shape.ShapeType;
import app.theme.*;
import com.launcher.theme.store.ThemePreviewActivity;
import com.model.creative.launcher.R;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

/** The icon shape picker, opened from the theme preview screen with saved settings. */
@RunWith(RobolectricTestRunner.class)
public class ShapePickerTest {
    ThemePreviewActivity activity;
    SharedPreferences prefs;
    ShapePickerFragment picker;
    ShapePickerBinding binding;
    ThemeConfig config;
    /**
     * A one-element array, so that the anonymous observer can increment it.
     */
    int[] reloads = new int[1];

    @Before
    public void open() throws Exception {
        List<IconItem> icons = ThemePreviewActivity.previewIcons;
        // previewIcons is a static list that outlives each test. Clearing it makes the wait below
        // depend only on icons loaded by this activity.
        icons.clear();
        // The preferences are committed before the activity is built so that the picker opens with
        // them. The shape is "circle", tint is -1 and the size scale is 1.1.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theme_shape", 0);
        prefs.edit().putString("shape", "circle").putBoolean("use_default", false).putInt("tint", -1)
                .putBoolean("adaptive", true).putFloat("size_scale", 1.1f).commit();
        activity = Robolectric.buildActivity(ThemePreviewActivity.class).setup().get();
        // Waits until the last preview icon has a drawable, meaning every icon has been loaded.
        await(() -> icons.size() > 0 && icons.get(icons.size() - 1).getIcon() != null);
        openPicker();
    }

    void openPicker() {
        content(activity).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The picker replaces the activity's content, so it is looked up under
        // android.R.id.content.
        picker = (ShapePickerFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        binding = picker.getBinding();
        config = picker.getThemeConfig();
        // The count restarts at zero for each opening. It goes up on every full data-set change of
        // the picker's adapter.
        reloads[0] = 0;
        picker.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
    }

    RadioButton cell(int n) {
        layout(activity);
        ViewPager2 pager = binding.getShapePager();
        // ViewPager2 holds a RecyclerView as its first child. The page view at the current item is
        // found through that list's layout manager, and its nth child is the cell.
        return (RadioButton) ((ViewGroup) ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem())).getChildAt(n);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensWithSavedSettingsAndPages() {
        // A saved scale of 1.1 shows as progress 30. Setting 40 later gives a scale of 1.2, so
        // each ten steps of progress move the scale by 0.1.
        assertEquals(30, binding.getSizeSeekBar().getProgress());
        // There are 31 shapes in pages of 8: 8 + 8 + 8 + 7 gives the four indicator dots, and the
        // last page holds 7.
        assertEquals(31, picker.getShapeItems().size());
        // The saved "circle" maps to index 2, which must be both checked and recorded as the
        // selected button.
        assertEquals(2, picker.getSelectedIndex());
        assertEquals(ShapeUtils.statusBarHeight(activity), binding.getTopBar().getPaddingTop());
        assertEquals(R.id.tintWhite, binding.getTintGroup().getCheckedRadioButtonId());
        assertTrue(binding.getAdaptiveButton().isChecked());
        assertTrue(binding.getTintGroup().isEnabled() && binding.getSizeTitle().isEnabled());

        assertEquals(4, binding.getPageIndicator().getChildCount());
        assertTrue(cell(2).isChecked());
        assertSame(cell(2), picker.getSelectedButton());
        assertEquals("Default Shape", cell(0).getText().toString());
        // The cell width is 90% of the screen width split over four columns. The cell height is
        // that width times the 1.1 size scale, and the top drawable is 0.45 of the width.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9 / 4.0);
        assertEquals((int) (width * 1.1f), cell(0).getLayoutParams().height);
        assertEquals((int) (width * 0.45), cell(0).getCompoundDrawables()[1].getBounds().width());
        assertEquals(8, ((ViewGroup) cell(0).getParent()).getChildCount());
        binding.getShapePager().setCurrentItem(3, false);
        assertEquals(7, ((ViewGroup) cell(0).getParent()).getChildCount());
        // After a jump to page 3, only the fourth indicator dot is selected.
        for (int i = 0; i < 4; i++) assertEquals(i == 3, binding.getPageIndicator().getChildAt(i).isSelected());

        // A view made again lists each shape once.
        activity.getSupportFragmentManager().beginTransaction().detach(picker).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(picker).commitNow();
        assertEquals(31, picker.getShapeItems().size());
        assertEquals(4, picker.getBinding().getPageIndicator().getChildCount());
        // The rebuilt view still has one icon for each preview icon, with nothing added twice.
        assertEquals(ThemePreviewActivity.previewIcons.size(), picker.getIcons().size());
    }

    @Test
    public void optionsRedrawPreviewAndApply() throws Exception {
        // Keeps the old drawable so that the check can show the reload replaced it.
        Object before = picker.getIcons().get(0).getIcon();
        click(R.id.loadOriginal);
        // Loading original icons clears the first flag in the config and causes exactly one
        // reload.
        assertFalse(config.getFlags()[0]);
        await(() -> reloads[0] == 1);
        assertNotSame(before, picker.getIcons().get(0).getIcon());
        click(R.id.tintBlack);
        // Black tint is opaque black in ARGB. useDefault stays false until its own button is
        // tapped.
        assertEquals(0xFF000000, config.getTint());
        assertFalse(config.getUseDefault());
        click(R.id.useDefault);
        assertTrue(config.getUseDefault());
        binding.getSizeSeekBar().setProgress(40);
        // Progress 40 gives a scale of 1.2, following the same ten-steps-per-0.1 mapping.
        assertEquals(1.2f, config.getSizeScale(), 0.001f);

        binding.getOptionButton().performClick();
        // The option button hides both the tint row and the size controls.
        assertEquals(View.GONE, binding.getTintOptions().getVisibility());
        assertEquals(View.GONE, binding.getSizeControls().getVisibility());

        // A shape picked unchecks the last; the default shape turns the options off.
        RadioButton square = cell(1);
        square.performClick();
        assertFalse(cell(2).isChecked());
        assertSame(square, picker.getSelectedButton());
        // Selecting the square records index 1 and the SQUARE shape type in the config.
        assertEquals(1, config.getSelectedIndex());
        assertEquals(ShapeType.SQUARE, config.getShapeType());
        cell(0).performClick();
        assertEquals(ShapeType.NONE, config.getShapeType());
        assertFalse(binding.getTintGroup().isEnabled() || binding.getSizeTitle().isEnabled());
        square.performClick();
        assertTrue(binding.getTintGroup().isEnabled());
        // Seven reloads in total since the picker opened, counting every change made so far in
        // this test.
        await(() -> reloads[0] == 7);

        // Apply closes the picker and writes the shape name, index and scale to the preferences.
        binding.getApplyButton().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("square", prefs.getString("shape", ""));
        assertEquals(1, prefs.getInt("selected_index", 0));
        assertEquals(1.2f, prefs.getFloat("size_scale", 0), 0.001f);

        // Back leaves without saving.
        openPicker();
        // Picking another shape reloads once, but back leaves the saved shape as "square".
        cell(3).performClick();
        await(() -> reloads[0] == 1);
        binding.getBackButton().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("square", prefs.getString("shape", ""));
        // A load that ends after the picker has gone touches no screen.
        new LoadCompletionHandler(picker).invoke(null);
    }
}
