package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.layout;
import static app.shape.picker.ThemeStoreTest.waitFor;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShapePickerBinding;
import app.icons.IconItem;
import app.shape.ShapeType;
import app.theme.ShapeUtils;
import app.theme.ThemeConfig;
import com.launcher.theme.store.ThemePreviewActivity;
import com.model.creative.launcher.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The icon shape picker, opened from the theme preview screen with saved settings. */
@RunWith(RobolectricTestRunner.class)
public class ShapePickerTest {
    ThemePreviewActivity activity;
    SharedPreferences prefs;
    ShapePickerFragment picker;
    ShapePickerBinding binding;
    ThemeConfig config;
    int[] reloads = new int[1];

    @Before
    public void open() throws Exception {
        ThemePreviewActivity.previewIcons.clear();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theme_shape", 0);
        prefs.edit().putString("shape", "circle").putBoolean("use_default", false).putInt("tint", -1)
                .putBoolean("adaptive", true).putFloat("size_scale", 1.1f).commit();
        activity = Robolectric.buildActivity(ThemePreviewActivity.class).setup().get();
        List<IconItem> icons = ThemePreviewActivity.previewIcons;
        waitFor(() -> icons.size() > 0 && icons.get(icons.size() - 1).getIcon() != null);
        ShadowLooper.idleMainLooper();
        openPicker();
    }

    void openPicker() {
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        picker = (ShapePickerFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        binding = picker.getBinding();
        reloads[0] = 0;
        config = picker.getThemeConfig();
        picker.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        layout(activity);
    }

    /** The shape cell n of the page now shown. */
    RadioButton cell(int n) {
        layout(activity);
        RecyclerView pages = (RecyclerView) binding.getShapePager().getChildAt(0);
        RecyclerView page = (RecyclerView) pages.getLayoutManager().findViewByPosition(binding.getShapePager().getCurrentItem());
        return (RadioButton) page.getChildAt(n);
    }

    @Test
    public void opensWithSavedSettingsAndPages() {
        assertEquals(ShapeType.CIRCLE, config.getShapeType());
        assertEquals(30, binding.getSizeSeekBar().getProgress());
        assertEquals(31, picker.getShapeItems().size());
        assertEquals("Default Shape", picker.getShapeItems().get(0).getLabel());
        assertEquals(2, picker.getSelectedIndex());
        assertEquals(ThemePreviewActivity.previewIcons.size(), picker.getIcons().size());
        assertEquals(picker.getIcons().size(), binding.getPreviewGrid().getAdapter().getItemCount());
        assertEquals(ShapeUtils.statusBarHeight(activity), binding.getTopBar().getPaddingTop());
        assertEquals(R.id.tintWhite, binding.getTintGroup().getCheckedRadioButtonId());
        assertTrue(binding.getAdaptiveButton().isChecked());
        assertTrue(binding.getTintGroup().isEnabled() && binding.getSizeTitle().isEnabled() && binding.getOptionButton().isEnabled());

        assertEquals(4, binding.getShapePager().getAdapter().getItemCount());
        assertEquals(4, binding.getPageIndicator().getChildCount());
        RadioButton circle = cell(2);
        assertTrue(circle.isChecked());
        assertSame(circle, picker.getSelectedButton());
        assertEquals("Default Shape", cell(0).getText().toString());
        assertSame(picker.getShapeItems().get(1), cell(1).getTag());
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9 / 4.0);
        assertEquals(width, cell(0).getLayoutParams().width);
        assertEquals((int) (width * 1.1f), cell(0).getLayoutParams().height);
        assertEquals((int) (width * 0.45), cell(0).getCompoundDrawables()[1].getBounds().width());
        assertEquals(8, ((ViewGroup) cell(0).getParent()).getChildCount());

        binding.getShapePager().setCurrentItem(3, false);
        assertEquals(7, ((ViewGroup) cell(0).getParent()).getChildCount());
        for (int i = 0; i < 4; i++) assertEquals(i == 3, binding.getPageIndicator().getChildAt(i).isSelected());

        // A view made again lists each shape once.
        activity.getSupportFragmentManager().beginTransaction().detach(picker).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(picker).commitNow();
        assertEquals(31, picker.getShapeItems().size());
        assertEquals(4, picker.getBinding().getPageIndicator().getChildCount());
        assertEquals(ThemePreviewActivity.previewIcons.size(), picker.getIcons().size());
    }

    @Test
    public void optionsRedrawPreviewAndApply() throws Exception {
        Drawable before = picker.getIcons().get(0).getIcon();
        binding.getOriginalButton().performClick();
        assertFalse(config.getFlags()[0]);
        waitFor(() -> reloads[0] == 1);
        assertNotSame(before, picker.getIcons().get(0).getIcon());
        binding.getAdaptiveButton().performClick();
        assertTrue(config.getFlags()[0]);

        ((RadioButton) activity.findViewById(R.id.tintBlack)).performClick();
        assertEquals(0xFF000000, config.getTint());
        assertFalse(config.getUseDefault());
        ((RadioButton) activity.findViewById(R.id.tint10)).performClick();
        assertEquals(0x88FFFFFF, config.getTint());
        ((RadioButton) activity.findViewById(R.id.useDefault)).performClick();
        assertTrue(config.getUseDefault());
        binding.getSizeSeekBar().setProgress(40);
        assertEquals(1.2f, config.getSizeScale(), 0.001f);
        waitFor(() -> reloads[0] == 6);

        binding.getOptionButton().performClick();
        assertEquals(View.GONE, binding.getTintOptions().getVisibility());
        assertEquals(View.GONE, binding.getLoadModeOptions().getVisibility());
        assertEquals(View.GONE, binding.getSizeControls().getVisibility());
        binding.getOptionButton().performClick();
        assertEquals(View.VISIBLE, binding.getSizeControls().getVisibility());

        // Picking a shape unchecks the last one; the default shape turns the options off.
        RadioButton square = cell(1);
        square.performClick();
        assertFalse(cell(2).isChecked());
        assertSame(square, picker.getSelectedButton());
        assertEquals(1, config.getSelectedIndex());
        assertEquals(ShapeType.SQUARE, config.getShapeType());
        cell(0).performClick();
        assertEquals(ShapeType.NONE, config.getShapeType());
        assertFalse(binding.getTintGroup().isEnabled() || binding.getSizeTitle().isEnabled());
        square.performClick();
        assertTrue(binding.getTintGroup().isEnabled());
        waitFor(() -> reloads[0] == 9);

        binding.getApplyButton().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("square", prefs.getString("shape", ""));
        assertEquals(1, prefs.getInt("selected_index", 0));
        assertTrue(prefs.getBoolean("use_default", false));
        assertEquals(1.2f, prefs.getFloat("size_scale", 0), 0.001f);

        // Back leaves without saving.
        openPicker();
        cell(3).performClick();
        waitFor(() -> reloads[0] == 1);
        binding.getBackButton().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("square", prefs.getString("shape", ""));
    }
}
