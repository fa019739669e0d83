/*
 * Maps Android data binding layout ids and view tags to the generated binding classes for this
 * module's 41 layouts. A layout id goes through INTERNAL_LAYOUT_ID_LOOKUP to a case number from 1
 * to 41. getDataBinder then checks the root view's tag against the expected "layout/..._0" string
 * and constructs the binding. getLayoutId works in the other direction, from a tag to a layout id,
 * through DataBinderMapperImpl$InnerLayoutIdLookup.sKeys. Unmapped ids give null and unknown tags
 * give 0, and collectDependencies supplies the other modules' mappers that the data binding
 * library can consult. Every table is static and filled in a static initializer, so no setup calls
 * are needed before use.
 */
package com.model.creative.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.model.creative.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.model.creative.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.model.creative.launcher.databinding.ClockThemeListViewBindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIosBindingImpl;
import com.model.creative.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.model.creative.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetAddBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionBackgroundBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionGridBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionSwipeActionBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionTitleBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigTabLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigViewPagerBindingImpl;
import com.model.creative.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.model.creative.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.model.creative.launcher.databinding.SearchBarPictureLayoutBindingImpl;
import com.model.creative.launcher.databinding.SuperFolderLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.model.creative.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.model.creative.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.model.creative.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every method reads only the static tables or builds new objects, so the
 * result of a call does not depend on earlier calls on the same instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers 1 to 41 used by the switches below. The
   * value 0 is never stored, and SparseIntArray.get returns 0 for a missing key, so a result of 0
   * means the id is not one of this module's layouts. The capacity of 41 equals the number of
   * entries put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // The numbers here must stay in step with the case labels in both getDataBinder overloads.
    // Case N compares the tag with layout N's string, so renumbering an entry without moving its
    // case would make a correctly tagged view fail another layout's check and throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_all, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_removead, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_unlock_feature, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_unlock_theme, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_choose, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_free_style_text_clock_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_theme_list_view, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_widget_ios, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_widget_ios_4x2, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_widget_ios_4x4, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_text_clock_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_image_view_child, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_marquee_text_view_child, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_shape_image_view_child, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_text_clock_child, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_text_view_child, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_progress_content_dialog, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_add, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_item, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_layout, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_item_edit_layout, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_expand_layout, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_main_layout, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_background, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_grid, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_swipe_action, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_title, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_tab_layout, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_view_pager, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_clock_widget_layout, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prime_guide_activity, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prime_guide_dialog_layout, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_picture_layout, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_folder_layout, 35);
    // theme_icon_shape_layout keeps the single number 36 even though it has portrait and landscape
    // variants. Case 36 tells the two apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_icon_shape_layout, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_item_layout, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_layout, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_select_item_layout, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_select_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_themes_item_layout, 41);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Builds twelve new mapper instances on every call and returns them in a fresh list sized for
    // exactly twelve. Nothing is cached, so repeated calls allocate them again.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The androidx base adapters mapper comes first, followed by the mappers of the other modules.
    // The list holds each one once.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.launcher.editlib.DataBinderMapperImpl());
    result.add(new com.launcher.select.DataBinderMapperImpl());
    result.add(new com.launcher.theme.DataBinderMapperImpl());
    result.add(new com.launcher.toolboxlib.DataBinderMapperImpl());
    result.add(new com.liblauncher.freestyle.DataBinderMapperImpl());
    result.add(new com.liblauncher.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    result.add(new com.widgetbox.lib.framewidget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // Delegates the id-to-name lookup to DataBinderMapperImpl$InnerBrLookup.sKeys, just as
    // getLayoutId delegates tag-to-id lookups to the InnerLayoutIdLookup table.
    return DataBinderMapperImpl$InnerBrLookup.sKeys.get(id);
  }

  /**
   * Builds the binding for one root view. Example: for R.layout.flip_widget_add the table gives
   * 19, case 19 expects the tag "layout/flip_widget_add_0", and a view carrying that tag yields a
   * new FlipWidgetAddBindingImpl. A view with any other tag makes the method throw
   * IllegalArgumentException naming flip_widget_add and the tag received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A result of 0 means the id is not mapped here. Any positive result is one of 1 to 41,
    // because those are the only values the table holds.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unmapped id the view is never read, and the method returns null.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. Each case calls equals on its own string literal
      // with the tag, so a tag of another type, or a String that differs in any character, fails
      // the match and leads to the IllegalArgumentException rather than a ClassCastException.
      final Object tag = view.getTag();
      // A mapped layout whose view has no tag is an error rather than a null result. This
      // RuntimeException is thrown before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 41 cases either returns a new binding or throws, so once a case is chosen,
      // control never reaches the final return.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, bindingComponent);
          }
          // The message names the layout that was expected and echoes the tag actually received,
          // which shows when a view from one layout is bound as another.
          throw new IllegalArgumentException("The tag for activity_prime_sub_section is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_all is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_removead is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_feature is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_theme is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_setting_choose is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_free_style_text_clock_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/clock_theme_list_view_0".equals(tag)) {
            return new ClockThemeListViewBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_theme_list_view is invalid. Received: " + tag);
        }
        // clock_widget_ios is the one layout whose binding is built from a View array, so the
        // single view is wrapped in a one-element array. The array overload below builds the same
        // class from the caller's array.
        case  9: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            return new ClockWidgetIosBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x2 is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x4 is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_text_clock_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_image_view_child is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_marquee_text_view_child is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_shape_image_view_child is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_clock_child is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_view_child is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for download_progress_content_dialog is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/flip_widget_add_0".equals(tag)) {
            return new FlipWidgetAddBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_add is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/folder_expand_layout_0".equals(tag)) {
            return new FolderExpandLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_expand_layout is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/folder_super_config_main_layout_0".equals(tag)) {
            return new FolderSuperConfigMainLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_main_layout is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/folder_super_config_section_background_0".equals(tag)) {
            return new FolderSuperConfigSectionBackgroundBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_background is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/folder_super_config_section_grid_0".equals(tag)) {
            return new FolderSuperConfigSectionGridBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_grid is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/folder_super_config_section_swipe_action_0".equals(tag)) {
            return new FolderSuperConfigSectionSwipeActionBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_swipe_action is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/folder_super_config_section_title_0".equals(tag)) {
            return new FolderSuperConfigSectionTitleBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_title is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/folder_super_config_tab_layout_0".equals(tag)) {
            return new FolderSuperConfigTabLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_tab_layout is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/folder_super_config_view_pager_0".equals(tag)) {
            return new FolderSuperConfigViewPagerBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_view_pager is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for lib_clock_widget_layout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for prime_guide_activity is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for prime_guide_dialog_layout is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/search_bar_picture_layout_0".equals(tag)) {
            return new SearchBarPictureLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for search_bar_picture_layout is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/super_folder_layout_0".equals(tag)) {
            return new SuperFolderLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for super_folder_layout is invalid. Received: " + tag);
        }
        // Case 36 accepts either of two tags, tried in turn, and throws only when neither matches.
        case  36: {
          if ("layout/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingImpl(view, bindingComponent);
          }
          // The layout-land tag builds ThemeIconShapeLayoutBindingLandImpl. Both tags are entered
          // in sKeys against the same layout id, so getLayoutId followed by this method chooses
          // the class by tag alone.
          if ("layout-land/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingLandImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_icon_shape_layout is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_item_layout is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for widget_themes_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every value from 1 to 41 has a case that
    // returns or throws.
    return null;
  }

  /**
   * Overload for a layout bound from several root views. Only clock_widget_ios, case 9, produces a
   * binding here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views go to the constructor without
      // any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A mapped id other than 9 matches no case and reaches the null return below, but only after
      // the tag check. Such an id whose first view has no tag still throws the RuntimeException.
      switch(localizedLayoutId) {
        case  9: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // The whole array is handed to the same constructor that the single-view overload uses
            // with a one-element array.
            return new ClockWidgetIosBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id, using the table filled in
   * DataBinderMapperImpl$InnerLayoutIdLookup.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map, the same result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-land/theme_icon_shape_layout_0" and "layout/theme_icon_shape_layout_0" both
    // return R.layout.theme_icon_shape_layout. A tag not in the table, such as one without the
    // "_0" suffix, gives 0.
    Integer tmpVal = DataBinderMapperImpl$InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null check, because unboxing a null Integer would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }
}
