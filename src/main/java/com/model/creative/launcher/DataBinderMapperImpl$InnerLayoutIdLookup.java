/*
 * Builds a static table that maps layout tag strings such as "layout/flip_widget_add_0" to the
 * matching R.layout ids. The table is filled once, in the static initializer, when the class is
 * first used. DataBinderMapperImpl.getLayoutId reads sKeys to turn a tag into an id. That id then
 * goes through INTERNAL_LAYOUT_ID_LOOKUP into getDataBinder, which checks the view's tag against
 * its own literal for the same layout. So every tag string written here has to equal the string
 * getDataBinder expects, or a layout found by tag would then fail the tag check when it is bound.
 */
package com.model.creative.launcher;

import com.model.creative.widget.flip.LayoutIdMapHelper;

import java.util.HashMap;

/**
 * Declared abstract and has no instance members, so only the static sKeys table is ever used.
 */
abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
  /**
   * Keys are tag strings and values are R.layout ids. The initial capacity of 42 matches the tag
   * strings written below: one for each of the 41 layouts, plus the extra landscape tag for
   * theme_icon_shape_layout. getLayoutId turns any key that is missing here into 0.
   */
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

  static {
    // Each PutPair call receives sKeys along with two layout ids and the tag string written beside
    // each id. The layouts appear in the same order as their case numbers in
    // INTERNAL_LAYOUT_ID_LOOKUP, two at a time.
    LayoutIdMapHelper.PutPair(R.layout.activity_prime_sub_section, sKeys, "layout/activity_prime_sub_section_0", R.layout.activity_prime_sub_section_all, "layout/activity_prime_sub_section_all_0");
    LayoutIdMapHelper.PutPair(R.layout.activity_prime_sub_section_removead, sKeys, "layout/activity_prime_sub_section_removead_0", R.layout.activity_prime_sub_section_unlock_feature, "layout/activity_prime_sub_section_unlock_feature_0");
    LayoutIdMapHelper.PutPair(R.layout.activity_prime_sub_section_unlock_theme, sKeys, "layout/activity_prime_sub_section_unlock_theme_0", R.layout.activity_setting_choose, "layout/activity_setting_choose_0");
    LayoutIdMapHelper.PutPair(R.layout.clock_free_style_text_clock_layout, sKeys, "layout/clock_free_style_text_clock_layout_0", R.layout.clock_theme_list_view, "layout/clock_theme_list_view_0");
    LayoutIdMapHelper.PutPair(R.layout.clock_widget_ios, sKeys, "layout/clock_widget_ios_0", R.layout.clock_widget_ios_4x2, "layout/clock_widget_ios_4x2_0");
    LayoutIdMapHelper.PutPair(R.layout.clock_widget_ios_4x4, sKeys, "layout/clock_widget_ios_4x4_0", R.layout.custom_text_clock_layout, "layout/custom_text_clock_layout_0");
    LayoutIdMapHelper.PutPair(R.layout.custom_widget_image_view_child, sKeys, "layout/custom_widget_image_view_child_0", R.layout.custom_widget_marquee_text_view_child, "layout/custom_widget_marquee_text_view_child_0");
    LayoutIdMapHelper.PutPair(R.layout.custom_widget_shape_image_view_child, sKeys, "layout/custom_widget_shape_image_view_child_0", R.layout.custom_widget_text_clock_child, "layout/custom_widget_text_clock_child_0");
    LayoutIdMapHelper.PutPair(R.layout.custom_widget_text_view_child, sKeys, "layout/custom_widget_text_view_child_0", R.layout.download_progress_content_dialog, "layout/download_progress_content_dialog_0");
    LayoutIdMapHelper.PutPair(R.layout.flip_widget_add, sKeys, "layout/flip_widget_add_0", R.layout.flip_widget_config_item, "layout/flip_widget_config_item_0");
    LayoutIdMapHelper.PutPair(R.layout.flip_widget_config_layout, sKeys, "layout/flip_widget_config_layout_0", R.layout.flip_widget_item_edit_layout, "layout/flip_widget_item_edit_layout_0");
    LayoutIdMapHelper.PutPair(R.layout.folder_expand_layout, sKeys, "layout/folder_expand_layout_0", R.layout.folder_super_config_main_layout, "layout/folder_super_config_main_layout_0");
    LayoutIdMapHelper.PutPair(R.layout.folder_super_config_section_background, sKeys, "layout/folder_super_config_section_background_0", R.layout.folder_super_config_section_grid, "layout/folder_super_config_section_grid_0");
    LayoutIdMapHelper.PutPair(R.layout.folder_super_config_section_swipe_action, sKeys, "layout/folder_super_config_section_swipe_action_0", R.layout.folder_super_config_section_title, "layout/folder_super_config_section_title_0");
    LayoutIdMapHelper.PutPair(R.layout.folder_super_config_tab_layout, sKeys, "layout/folder_super_config_tab_layout_0", R.layout.folder_super_config_view_pager, "layout/folder_super_config_view_pager_0");
    LayoutIdMapHelper.PutPair(R.layout.lib_clock_widget_layout, sKeys, "layout/lib_clock_widget_layout_0", R.layout.prime_guide_activity, "layout/prime_guide_activity_0");
    LayoutIdMapHelper.PutPair(R.layout.prime_guide_dialog_layout, sKeys, "layout/prime_guide_dialog_layout_0", R.layout.search_bar_picture_layout, "layout/search_bar_picture_layout_0");
    // These entries are written with direct puts, tag first and id second, instead of through
    // PutPair.
    sKeys.put("layout/super_folder_layout_0", R.layout.super_folder_layout);
    sKeys.put("layout/theme_icon_shape_layout_0", R.layout.theme_icon_shape_layout);
    // The landscape tag maps to the same id as the portrait tag above it, so getLayoutId returns
    // R.layout.theme_icon_shape_layout for either string. getDataBinder case 36 then chooses the
    // portrait or the landscape binding class from the tag the view actually carries.
    sKeys.put("layout-land/theme_icon_shape_layout_0", R.layout.theme_icon_shape_layout);
    sKeys.put("layout/theme_select_item_layout_0", R.layout.theme_select_item_layout);
    // The paired calls resume after the direct puts and finish with widget_themes_item_layout,
    // which is the last layout, number 41 in INTERNAL_LAYOUT_ID_LOOKUP.
    LayoutIdMapHelper.PutPair(R.layout.theme_select_layout, sKeys, "layout/theme_select_layout_0", R.layout.wallpaper_select_item_layout, "layout/wallpaper_select_item_layout_0");
    LayoutIdMapHelper.PutPair(R.layout.wallpaper_select_layout, sKeys, "layout/wallpaper_select_layout_0", R.layout.widget_themes_item_layout, "layout/widget_themes_item_layout_0");
  }
}
