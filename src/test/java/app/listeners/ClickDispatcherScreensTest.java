/*
 * Drives the buttons of single screens under Robolectric and checks what each tap leaves behind:
 * finished activities, started or broadcast intents, saved preferences and files, dialogs, popups
 * and result codes. Each test starts its screen with start() from ClickDispatcherJobs and taps
 * views with performClick. It then reads the next started intent with next(), the shadow
 * application's broadcasts, or the activity's own fields. Work the screens post or run in the
 * background is drained with idle() or polled with await() before asserting. Some tests set static
 * fields of the screens and put them back afterwards, so later tests see defaults.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import ads.AdIdHelper;
import ads.AdPlacement;
import app.themestore.ListenerHolder;
import bean.ThemeEntry;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.ThemeDownloadActivity;
import com.launcher.theme.store.ThemeSearchMainActivity;
import com.launcher.theme.store.WallpaperTabActivity;
import com.launcher.theme.store.util.FlowLayout;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.widget.rahmen.CropPhotoActivity;
import com.model.creative.widget.rahmen.FrameData;
import com.model.creative.widget.rahmen.FrameStore;
import com.tcg.libgdxwallpaper.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.sun.net.httpserver.HttpServer;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;
import settings.ControlCenterControlsSetting;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** Buttons of the app's own screens. */
public class ClickDispatcherScreensTest extends ClickDispatcherJobs {
    @Test
    public void backAndCloseViewsFinishTheirScreens() {
        // Each pair is a screen class and the id of the view that should close it, and the loop
        // reads the two entries in that order.
        Object[][] screens = {{AllSupportAudioAppActivity.class, R.id.back}, {ControlCenterButtonSetting.class, R.id.done},
                {ControlCenterControlsSetting.class, R.id.done}, {WallpaperListActivity.class, R.id.back},
                {com.liveeffectlib.search.SearchActivity.class, R.id.back},
                {WallpaperWallPreviewActivity.class, R.id.wallpaper_wall_back}, {CropPhotoActivity.class, R.id.crop_cancel}};
        for (Object[] screen : screens) {
            // The unchecked cast lets one loop start screens of different classes from the Object
            // array.
            @SuppressWarnings("unchecked") Activity a = start((Class<Activity>) screen[0]);
            a.findViewById((Integer) screen[1]).performClick();
            // The screen's class name is the failure message, so a failing row names its screen.
            assertTrue(a.getLocalClassName(), a.isFinishing());
        }
        // None of the closes above may announce anything: the shadow application must have
        // recorded no broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        AppRecommendActivity recommend = start(AppRecommendActivity.class);
        // Child views are found by position inside the first child of the content frame: index 3
        // opens the store page for this package, and index 2 closes the screen.
        ViewGroup root = (ViewGroup) ((ViewGroup) recommend.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(3).performClick();
        Intent play = next();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), play.getData());
        // The store tap must also leave a positive store-visit time in AdIdHelper.
        assertTrue(AdIdHelper.lastGooglePlayTime > 0);
        root.getChildAt(2).performClick();
        assertTrue(recommend.isFinishing());
        // A NativeRootView built with a null attribute set still has a close button, and tapping
        // it hides the whole view with GONE rather than INVISIBLE.
        NativeRootView ad = new NativeRootView(recommend, null);
        ad.closeButton.performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    /** Robolectric's own WallpaperManager shadow needs an API 36 class. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Null until a test sets it, which reads as no live wallpaper being set. The field is
         * static, so a value set in one test stays for later tests that use this shadow.
         */
        static WallpaperInfo info;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            // Returns whatever the test stored, so the screen's already-set check depends only on
            // info.
            return info;
        }
    }

    /**
     * Four taps walk the apply button's fallbacks: first the direct live wallpaper change intent,
     * then nothing once activities must resolve, then the chooser once it resolves, and last a
     * toast once the wallpaper is already set.
     */
    @Test
    @Config(shadows = Wallpapers.class)
    public void applyWallpaperWallTriesEachPickerOrToastsWhenSet() throws Exception {
        WallpaperWallPreviewActivity a = start(WallpaperWallPreviewActivity.class);
        View apply = a.findViewById(R.id.wallpaper_wall_apply);
        apply.performClick();
        Intent change = next();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", change.getAction());
        ComponentName service = new ComponentName(a, WallpaperWallServices.class);
        // The change intent names the wallpaper wall service as the live wallpaper component.
        assertEquals(service, change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // From here on Robolectric starts only intents that resolve, so the unresolved change
        // intent starts no activity and next() returns null.
        shadowOf(app).checkActivities(true);
        apply.performClick();
        assertNull(next());
        // Making the chooser action resolve lets the next tap fall through to it.
        resolvable("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        apply.performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", next().getAction());
        // The first service answering the wallpaper interface, with its metadata, becomes the
        // current live wallpaper through the shadow.
        ResolveInfo live = app.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        Wallpapers.info = new WallpaperInfo(app, live);
        apply.performClick();
        // With the wallpaper already set, the tap starts nothing and only shows the already-set
        // toast.
        assertNull(next());
        assertEquals(app.getString(R.string.wallpaper_wall_already_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOrderDoneSavesPendingAppsAndSortMode() {
        DrawerResortManager drawer = DrawerResortManager.getInstance(app);
        // A saved sort entry for the launcher component at position 5 is inserted before the
        // screen opens, so the screen starts with pending updates to apply.
        drawer.insert(new DrawerResortManager.SortApps(app.getPackageName() + "/" + Launcher.class.getName(), "", 5));
        DraggableGridViewPagerTestActivity a = start(DraggableGridViewPagerTestActivity.class);
        assertFalse(a.pendingUpdates.isEmpty());
        // Done flushes pending inserts and updates and puts the first listed app at index 0. It
        // also stores sort mode 3 under pref_apps_sort and finishes with RESULT_OK.
        a.findViewById(R.id.done).performClick();
        assertTrue(a.pendingInserts.isEmpty() && a.pendingUpdates.isEmpty());
        assertEquals(0, drawer.getIndex(a.apps.get(0).componentName));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_apps_sort", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageSelectorFolderToggleAndDone() throws InterruptedException {
        ImageSelectorActivity a = start(ImageSelectorActivity.class);
        // Folders load in the background, and the title is tapped only after the screen flags the
        // load as done.
        await(() -> a.foldersLoaded);
        View title = a.findViewById(R.id.folder_title);
        title.performClick();
        assertTrue(a.isFolderListShown);
        assertEquals(View.VISIBLE, a.folderListMask.getVisibility());
        assertEquals(View.VISIBLE, a.folderList.getVisibility());
        title.performClick();
        // Hiding the list completes only after queued main-looper work runs, so idle() comes
        // before the hidden checks; showing needs no such step.
        idle();
        assertFalse(a.isFolderListShown);
        assertEquals(View.GONE, a.folderListMask.getVisibility());
        // selectedImages is static, and done returns it as the select_result string list, here
        // exactly one path that need not exist.
        ImageSelectorActivity.selectedImages.add("/sdcard/a.png");
        a.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Collections.singletonList("/sdcard/a.png"), shadowOf(a).getResultIntent().getStringArrayListExtra("select_result"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void sidebarEditRemoveThenSave() {
        // needsRefresh is static. It is cleared before the test so the later true can only come
        // from done, and cleared again at the end for other tests.
        SidebarLayoutCustom.needsRefresh = false;
        SidebarEditActivity a = start(SidebarEditActivity.class);
        ViewGroup list = (ViewGroup) ((ViewGroup) a.findViewById(R.id.done).getParent()).getChildAt(1);
        // The row view is built straight from the adapter for position 1, with the list as parent,
        // outside any layout pass.
        View row = a.selectedAdapter.getView(1, null, list);
        row.performClick();
        // After two taps on that row, Clock is the only unselected item and the other four keep
        // their order.
        row.performClick();
        assertEquals(Arrays.asList("Weather", "Recent apps", "Contacts", "Tools"), a.selectedItems);
        assertEquals(Collections.singletonList("Clock"), a.unselectedItems);
        a.findViewById(R.id.done).performClick();
        // The saved config joins the selected items in order, each followed by a semicolon,
        // including the last.
        assertEquals("Weather;Recent apps;Contacts;Tools;", app.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null));
        assertTrue(SidebarLayoutCustom.needsRefresh);
        assertTrue(a.isFinishing());
        SidebarLayoutCustom.needsRefresh = false;
    }

    @Test
    public void wallpaperPickerCancelLeavesPreviewOnlyWhilePreviewing() {
        WallpaperPickerActivity a = start(WallpaperPickerActivity.class);
        ((ViewGroup) a.pickerPanel).getChildAt(0).performClick();
        // The tap on the picker panel's first child above puts the screen into preview.
        assertTrue(a.isPreviewing);
        // Cancel while previewing hides the preview panel and itself, shows the picker again and
        // leaves no thumbnails.
        a.cancelButton.performClick();
        assertFalse(a.isPreviewing);
        assertEquals(View.GONE, a.previewPanel.getVisibility());
        assertEquals(View.GONE, a.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, a.pickerPanel.getVisibility());
        assertEquals(0, a.thumbnailContainer.getChildCount());
        // A second cancel outside preview changes nothing: the picker panel stays visible.
        a.cancelButton.performClick();
        assertEquals(View.VISIBLE, a.pickerPanel.getVisibility());
    }

    @Test
    public void primeThemeDialogCloseAndUnlockButtons() {
        // For this prime-only theme, the download button opens a dialog, which getLatestDialog
        // returns as a ListenerHolder.
        ThemeEntry theme = new ThemeEntry();
        theme.name = "t";
        theme.primeOnly = true;
        ThemeDownloadActivity a = start(ThemeDownloadActivity.class, new Intent().putExtra("theme_info", theme));
        // Setting loadedAd before the tap gives the dialog an ad to use.
        AdPlacement.DEFAULT.loadedAd = new Object();
        a.downloadButton.performClick();
        ListenerHolder dialog = (ListenerHolder) ShadowDialog.getLatestDialog();
        // Close dismisses the dialog and drops its listener.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(dialog.listener);
        a.downloadButton.performClick();
        dialog = (ListenerHolder) ShadowDialog.getLatestDialog();
        // The dialog's button dismisses it and clears the loaded ad, yet the tap alone does not
        // set rewardUnlocked, so the theme stays locked.
        dialog.button.performClick();
        assertFalse(dialog.isShowing());
        assertNull(AdPlacement.DEFAULT.loadedAd);
        assertFalse(a.rewardUnlocked);
    }

    @Test
    public void wallpaperTabSearchAnd3dButtons() {
        WallpaperTabActivity a = start(WallpaperTabActivity.class);
        a.findViewById(R.id.search).performClick();
        // Search opens the theme search screen in mode 1. searchMode is static, so it is reset to
        // 0 for other tests.
        assertEquals(ThemeSearchMainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(1, ThemeSearchMainActivity.searchMode);
        ThemeSearchMainActivity.searchMode = 0;
        a.findViewById(R.id.wallpaper_3d).performClick();
        // The 3D button first sends open_wallpaper3d limited to this package, and the next screen
        // opens only after idle() runs posted work.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("open_wallpaper3d", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        idle();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cropSaveWritesFramedPhotoAndNotifiesWidget() throws Exception {
        // Frame data for widget 3 is prepared with an old image name and a matching file, so
        // saving must replace both.
        FrameStore store = new FrameStore(app);
        FrameData old = store.load(3);
        old.imageNames.add("old.png");
        store.save(old);
        assertTrue(new File(app.getFilesDir(), "old.png").createNewFile());
        // The widget id extra ties the crop screen to that frame data.
        CropPhotoActivity a = start(CropPhotoActivity.class, new Intent().putExtra("widget_id", 3));
        a.findViewById(R.id.crop_ok).performClick();
        assertTrue(a.isFinishing());
        // OK deletes the old image file and records a new name, digits followed by .png, as the
        // first image.
        assertFalse(new File(app.getFilesDir(), "old.png").exists());
        String name = store.load(3).imageNames.get(0);
        assertTrue(name.matches("\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(new File(app.getFilesDir(), name).getPath());
        assertEquals(64, saved.getWidth());
        // Saving also broadcasts a refresh to the launcher package, as the first broadcast sent.
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT", update.getAction());
        assertEquals("com.model.creative.launcher", update.getPackage());
    }

    @Test
    public void weatherRefreshFetchesSavedCityElsePicksCity() throws Exception {
        // With the static city cleared, the screen has no saved city, so refresh adds one view
        // next to the weather text, the city picker, instead of fetching.
        ReflectionHelpers.setStaticField(WidgetWeatherActivity.class, "city", null);
        WidgetWeatherActivity empty = start(WidgetWeatherActivity.class);
        int views = ((ViewGroup) empty.weatherText.getParent()).getChildCount();
        empty.findViewById(R.id.weather_refresh).performClick();
        assertEquals(views + 1, ((ViewGroup) empty.weatherText.getParent()).getChildCount());
        // Only Rome has data on the local server, so the two loop rounds cover a known and an
        // unknown city.
        HttpServer server = weatherServer("Rome|18°C|Clear");
        try {
            for (String city : new String[]{"Rome  18°C  Clear", "Atlantis  5°C  Fog"}) {
                // Each entry is the text expected after refresh, with its fields joined by two
                // spaces. Its first field is the city saved beforehand with 5°C and Fog. For Rome
                // the expected text carries the server's 18°C Clear, so fetched data replaces the
                // saved weather.
                String[] saved = city.split("  ");
                WidgetWeatherActivity.saveWeatherData(app, new WeatherData(saved[0], "5°C", "Fog"));
                WidgetWeatherActivity a = start(WidgetWeatherActivity.class);
                // Showing the loading view first lets await detect completion by its change to
                // INVISIBLE.
                a.loadingView.setVisibility(View.VISIBLE);
                a.findViewById(R.id.weather_refresh).performClick();
                assertTrue(a.isRefreshing);
                // Right after the tap, the refresh is running: state 1 and an animation on the
                // refresh view.
                assertEquals(1, a.refreshState);
                assertNotNull(a.refreshView.getAnimation());
                await(() -> a.loadingView.getVisibility() == View.INVISIBLE);
                assertFalse(a.isRefreshing);
                // A city the server has no data for keeps the saved weather.
                assertEquals(city, a.weatherText.getText().toString());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void freeStyleRowAsksForStyleAndSearchToolbarIsTracked() {
        // Widget id 9 must reach the style picker.
        FreeStyleSettingActivity a = start(FreeStyleSettingActivity.class, new Intent().putExtra("appWidgetId", 9));
        a.findViewById(R.id.freestyle_style).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The style row starts the picker for result with request 4003, the widget id, the drop
        // flag set to false and the screen's desktop icon size.
        assertEquals(4003, pick.requestCode);
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("appWidgetId", 0));
        assertFalse(pick.intent.getBooleanExtra("extra_is_drop_widget", true));
        assertEquals(a.desktopIconSize, pick.intent.getIntExtra("extra_desktop_icon_size", 0));
        SearchActivity search = start(SearchActivity.class);
        // Events logged while the search screen started are cleared, so only the toolbar tap
        // counts.
        MobclickAgent.events.clear();
        search.findViewById(R.id.search_toolbar).performClick();
        assertEquals(Collections.singletonList("search_SE_toolbar"), MobclickAgent.events);
    }

    @Test
    public void themeFilterPopupAppliesOrCancelsTags() throws InterruptedException {
        NewThemeTabActivity a = start(NewThemeTabActivity.class);
        // The filter button shows a popup holding a FlowLayout with one child per color tag and
        // nothing selected.
        a.findViewById(R.id.theme_filter).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        FlowLayout colors = content.findViewById(R.id.ftl_color);
        assertEquals(a.colorTags.size(), colors.getChildCount());
        assertEquals(-1, colors.getSelectedIndex());
        // The window dims toward 0.5 alpha over time, so the test polls until alpha passes that
        // value instead of reading it at once.
        await(() -> a.getWindow().getAttributes().alpha < 0.51f);
        // Tapping the second color and confirming closes the popup and makes that tag the only
        // checked tag, after which alpha returns toward 1.
        colors.getChildAt(1).performClick();
        content.findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Collections.singletonList(a.colorTags.get(1)), a.checkedTags);
        await(() -> a.getWindow().getAttributes().alpha > 0.98f);
        // Reopening builds a new popup that shows the confirmed selection at index 1, and cancel
        // closes it and restores alpha.
        a.findViewById(R.id.theme_filter).performClick();
        await(() -> a.getWindow().getAttributes().alpha < 0.51f);
        popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(1, ((FlowLayout) popup.getContentView().findViewById(R.id.ftl_color)).getSelectedIndex());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());
        await(() -> a.getWindow().getAttributes().alpha > 0.98f);
    }
}
