/*
 * Exercises click handlers across the launcher's screens, each time reached through the screen or
 * panel that owns it, under Robolectric. Small helpers start activities with setup(), walk view
 * trees by child index or search them for a type, and read the next started activity or broadcast
 * from the application shadow. Asynchronous work is awaited by sleeping real time and draining the
 * main looper. Tests share static state such as ShowBadgeListenerService.myService,
 * Launcher.isShowTeachingView, WidgetWeatherActivity's city and the ad placement, so some tests
 * set that state explicitly before they start. The theme tests serve a zip from a local HttpServer
 * and wait for it to be unpacked.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.os.Process;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;

import ads.AdPlacement;
import app.clockwidget.ClockIos4x4Widget;
import app.launcher.callbacks.NotificationAdapter;
import bean.ThemeEntry;
import clicks.ClickHolder;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.select.activities.ChoseAppsActivity;
import com.launcher.select.activities.SelectAppsActivity;
import com.launcher.theme.store.LiveWallpaperActivity;
import com.launcher.theme.store.ThemeDownloadActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.BillingManager;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.clock.ClockSettingActivity;
import com.model.creative.widget.search.SelectSearchStyleActivity;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import config.ThemeConfig;
import config.ThemeServer;
import settings.ControlCenterControlsSetting;
import tiles.PickerTile;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** ClickDispatcher3's jobs, each reached through the owner that registers it. */
@RunWith(RobolectricTestRunner.class)
public class ClickDispatcher3Test {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and clicks work. The intent is retargeted at class c, keeping any extras the caller set.
        return Robolectric.buildActivity(c, intent.setClass(app, c)).setup().get();
    }

    private <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent());
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /**
     * Runs every task already due on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started activity intent from the application shadow; null if none was started
     * since the last pop.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Polls up to 2000 times at 10 ms, draining the looper each time, then asserts, so a condition
     * never met fails after about 20 s.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Follows child indices in turn, for example (view, 0, 1) is the second child of the first
     * child; each step but the last must be a ViewGroup.
     */
    private static View child(View view, int... path) {
        for (int i : path) view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    private static View content(Activity a, int... path) {
        // Child 0 of android.R.id.content is the inflated layout root; the path is applied from
        // there, and an empty path returns the root.
        return child(child(a.findViewById(android.R.id.content), 0), path);
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its children in order, or null.
     */
    private static <T> T find(View view, Class<T> c) {
        if (c.isInstance(view)) return c.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), c);
            if (found != null) return found;
        }
        return null;
    }

    private ControlCenterPanel controlCenter() {
        // showPanel(false) opens the control centre, where NotificationCenterTest passes true for
        // the notification centre.
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        service.showPanel(false);
        return service.controlCenter;
    }

    @Test
    public void previousTrackNeedsListenerAccessAndPlayback() {
        // Clears both statics so the first click finds no listener service.
        ShowBadgeListenerService.myService = null;
        ShowBadgeListenerService.mediaController = null;
        ControlCenterPanel panel = controlCenter();
        View previous = panel.musicView.prevButton;
        // With state 3 but no listener service, the click opens the notification-listener
        // settings.
        panel.onClientPlaybackStateUpdate(3);
        previous.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next().getAction());
        // Enables the listener in secure settings and creates the service, so later clicks can act
        // on media.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, ShowBadgeListenerService.class).flattenToString());
        Robolectric.buildService(ShowBadgeListenerService.class).create();
        // In state 2 the previous button dispatches no key.
        panel.onClientPlaybackStateUpdate(2);
        previous.performClick();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        assertTrue(audio.getDispatchedMediaKeyEvents().isEmpty());
        panel.onClientPlaybackStateUpdate(3);
        previous.performClick();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, audio.getDispatchedMediaKeyEvents().get(0).getKeyCode());
        // When the media key is sent, no settings screen is opened.
        assertNull(next());
    }

    @Test
    public void controlsTileOpensSettingsThatTitleCloses() {
        ViewGroup tiles = controlCenter().tileContainer;
        // The last tile in the container opens the controls settings screen.
        child(tiles, tiles.getChildCount() - 1).performClick();
        Intent intent = next();
        assertEquals(ControlCenterControlsSetting.class.getName(), intent.getComponent().getClassName());
        Activity settings = start(ControlCenterControlsSetting.class, intent);
        // The first child of the settings layout is the title; clicking it finishes the screen.
        content(settings, 0).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void notificationHeaderCollapsesAndClearCancelsAll() throws Exception {
        ShowBadgeListenerService service = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).build();
        // Two notifications of one package, posted about 17 minutes ago, give one group and no
        // single rows.
        for (int id = 1; id <= 2; id++) {
            shadowOf(service).addActiveNotification(new StatusBarNotification("com.a", "com.a", id, null, 0, 0, n,
                    Process.myUserHandle(), null, System.currentTimeMillis() - 1_000_000));
        }
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        overlay.showPanel(true);
        NotificationCenterView center = overlay.notificationCenter;
        NotificationAdapter adapter = center.adapter;
        // Groups load asynchronously, so the test waits for the one group before clicking.
        await(() -> adapter.groups.size() == 1);
        row(center, 2).performClick();
        assertEquals(0, adapter.expandedIndex);
        row(center, 2).findViewById(R.id.clock_label_writing_holder).performClick();
        assertEquals(-1, adapter.expandedIndex);
        // Collapsed, the list is media, clear row and the group, so positions 1 and 2 are the
        // clear row and the group.
        assertEquals(3, adapter.getItemCount());
        row(center, 1).findViewById(R.id.clock_clear).performClick();
        // Clear-all runs asynchronously; the wait ends when the adapter keeps only the media row.
        await(() -> adapter.groups.isEmpty() && adapter.getItemCount() == 1);
        assertEquals(0, service.getActiveNotifications().length);
    }

    private static View row(NotificationCenterView center, int position) {
        // Measures and lays out the centre at 1600×1600 px before each lookup; without a layout
        // pass findViewHolderForAdapterPosition returns null.
        int size = View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY);
        center.measure(size, size);
        center.layout(0, 0, 1600, 1600);
        return center.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void launcherHotseatTeachingTipAndClock() throws Exception {
        ComponentName dialer = new ComponentName("com.dialer", "Main");
        // Registers a dialer component in the test's package setup so the first hotseat cell
        // resolves to it.
        ClickDispatcherJobs.installDialer(app, dialer);
        // Static flag read when the launcher starts; set so that the teaching view is shown.
        Launcher.isShowTeachingView = true;
        Launcher launcher = start(Launcher.class);
        ViewGroup hotseat = launcher.findViewById(R.id.hotseat);
        await(() -> hotseat.getChildCount() > 0);
        // Drops activities started during launch, so next() returns the one the hotseat click
        // starts.
        shadowOf(app).clearNextStartedActivities();
        child(hotseat, 0, 1).performClick();
        assertEquals(dialer, next().getComponent());
        TeachingView teaching = find(launcher.getWindow().getDecorView(), TeachingView.class);
        teaching.tipText.performClick();
        // The tip hides the teaching view and clears the static flag, so later launcher starts
        // would not show it.
        assertEquals(View.GONE, teaching.getVisibility());
        assertFalse(Launcher.isShowTeachingView);
        // Adds the clock widget so its seconds view can be found and clicked; that click asks for
        // the alarms screen.
        launcher.addOsWidget(2);
        find(launcher.getWindow().getDecorView(), ClockIos4x4Widget.class).binding.clockSecond3.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, next().getAction());
    }

    @Test
    public void wallpaperWallGuideOpensPreview() {
        Activity guide = start(WallpaperWallGuideActivity.class);
        content(guide).performClick();
        Intent intent = next();
        assertEquals(WallpaperWallPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Masking with the flag checks that bit whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void iconShapeColourDialogsAndSection() {
        // The stored colour has a low alpha byte; the picker shows it with full alpha, and
        // confirming stores that opaque value.
        prefs("icon_shape_pref").edit().putInt("icon_color", 0x0A123456).commit();
        Activity a = start(IconShapeSettingActivity.class);
        Button toggle = (Button) content(a, 2);
        View container = content(a, 3);
        // Child 5 of the first row opens the colour picker dialog; child 6 opens the other picker
        // dialog.
        child(container, 0, 0, 5).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerLayout layout = find(dialog.getWindow().getDecorView(), ColorPickerLayout.class);
        assertEquals(0xFF123456, layout.getSelectedColor());
        assertEquals("#123456", layout.getHexEdit().getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF123456, prefs("icon_shape_pref").getInt("icon_color", 0));
        toggle.performClick();
        // The toggle switches the section and its label; the second click returns it to the first
        // label.
        assertEquals(a.getString(R.string.expand_section_label_second), toggle.getText().toString());
        child(container, 0, 0, 6).performClick();
        AlertDialog material = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText hex = material.findViewById(R.id.color_hex_edit);
        assertEquals("#123456", hex.getText().toString());
        hex.setText("#00FF00");
        // The hex value is applied through the Done action before the positive button saves it.
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        material.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00FF00, prefs("icon_shape_pref").getInt("icon_color", 0));
        toggle.performClick();
        assertEquals(a.getString(R.string.expand_section_label_first), toggle.getText().toString());
        // After toggling back, the first child of the container is the colour palette.
        assertTrue(child(container, 0) instanceof com.liveeffectlib.ui.ColorPickerPalette);
        content(a, 0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchStyleIsStoredAndAnnounced() {
        // The container ids also serve as widget ids, so each style is stored under its own key.
        for (int id : new int[] {R.id.style_container_one, R.id.style_container_two}) {
            Activity a = start(SelectSearchStyleActivity.class, new Intent().putExtra("appWidgetId", id).putExtra("is_drop_widget", true));
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
        }
        SharedPreferences styles = prefs("search_widget_pref");
        // Styles are keyed by the widget id written as a decimal string.
        assertEquals("enhanced_style", styles.getString("" + R.id.style_container_one, null));
        assertEquals("google_style", styles.getString("" + R.id.style_container_two, null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked; it belongs to the second container and is sent to
        // the launcher package.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("action_create_search_widget_view", last.getAction());
        assertEquals(R.id.style_container_two, last.getIntExtra("appWidgetId", 0));
        assertTrue(last.getBooleanExtra("is_drop_widget", false));
        assertEquals("com.model.creative.launcher", last.getPackage());
    }

    @Test
    public void weatherPickersApplyAndClose() throws Exception {
        // city is a static field that keeps its value across tests, so it is reset through
        // reflection before the activity starts.
        Field city = WidgetWeatherActivity.class.getDeclaredField("city");
        city.setAccessible(true);
        city.set(null, null);
        WidgetWeatherActivity a = start(WidgetWeatherActivity.class);
        ViewGroup root = (ViewGroup) content(a);
        // The city picker is the last child of the root: a list at index 0 and a confirm button at
        // index 1.
        int rows = root.getChildCount();
        String[] cities = a.getResources().getStringArray(R.array.weather_cities);
        ((ListView) child(root, rows - 1, 0)).performItemClick(null, 1, 1);
        child(root, rows - 1, 1).performClick();
        // Confirming removes the picker, shows the loading view and stores the chosen city in the
        // static field.
        assertEquals(rows - 1, root.getChildCount());
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        assertEquals(cities[1], city.get(null));
        // Tapping the weather text adds the picker again, so the same indices are used for the
        // second choice.
        a.weatherText.performClick();
        ((ListView) child(root, rows - 1, 0)).performItemClick(null, 2, 2);
        child(root, rows - 1, 1).performClick();
        assertEquals(rows - 1, root.getChildCount());
        assertEquals(cities[2], city.get(null));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recommendedAppOpensStoreAndIsRecorded() throws Exception {
        Activity a = start(AppRecommendActivity.class, new Intent().putExtra("recommend_pkg", "com.x"));
        // Clears the recorded analytics events so the click's event can be found.
        MobclickAgent.events.clear();
        content(a, 1).performClick();
        // With no activity handling market: links, the click opens the store's web page for the
        // package.
        assertEquals("https://play.google.com/store/apps/details?id=com.x", next().getDataString());
        // The clicked package is added to a stored string set and an analytics event is recorded.
        assertTrue(prefs("mix_ad_pref").getStringSet("pref_last_click_pkg", null).contains("com.x"));
        assertTrue(MobclickAgent.events.contains("ad_ourapp_click_p"));
        ComponentName store = new ComponentName("com.android.vending", "Store");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registers a store activity that handles ACTION_VIEW with the market scheme; the next
        // click sends the market URI straight to it.
        pm.addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        pm.addIntentFilterForActivity(store, market);
        content(a, 1).performClick();
        Intent intent = next();
        assertEquals(store, intent.getComponent());
        assertEquals("market://details?id=com.x", intent.getDataString());
    }

    @Test
    public void imageAndAppSelectionsReturn() {
        Activity images = start(ImageSelectorActivity.class);
        images.findViewById(R.id.select_count).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        assertNotNull(shadowOf(images).getResultIntent().getStringArrayListExtra("select_result"));
        assertTrue(images.isFinishing());
        ChoseAppsActivity chose = start(ChoseAppsActivity.class, new Intent().putExtra("extra_click_position", 3));
        // Picks the first app, then the second button of the bar returns it.
        chose.listView.performItemClick(null, 0, 0);
        child(chose.buttonBar, 1).performClick();
        ShadowActivity result = shadowOf(chose);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        ArrayList<Parcelable> apps = result.getResultIntent().getParcelableArrayListExtra("intent_key_apps");
        // The result holds exactly the picked apps and echoes the click position passed in.
        assertEquals(chose.apps.subList(0, 1), apps);
        assertEquals(3, result.getResultIntent().getIntExtra("extra_click_position", 0));
        assertTrue(chose.isFinishing());
        SelectAppsActivity select = start(SelectAppsActivity.class);
        // The first button of the bar cancels with no result intent.
        child(select.buttonBar, 0).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertNull(shadowOf(select).getResultIntent());
        assertTrue(select.isFinishing());
    }

    @Test
    public void framePhotoSlotAndCropScreen() throws Exception {
        FrameEditActivity frame = start(FrameEditActivity.class);
        frame.framePicker.performClick();
        // Clicking the picker adds Uri.EMPTY to slot 0 and asks for any image.
        assertEquals(Uri.EMPTY, frame.framePicker.frameItem.croppedPhotos.get(0));
        assertEquals("image/*", shadowOf(frame).getNextStartedActivityForResult().intent.getType());
        File source = new File(app.getCacheDir(), "source.png");
        // Writes a real 80×80 PNG so the crop screen has a file to decode and copy.
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewCropPhotoActivity crop = start(NewCropPhotoActivity.class, new Intent().setData(Uri.fromFile(source))
                .putExtra("extra_mask_res", R.drawable.rahmen_mask).putExtra("extra_frame_res", R.drawable.rahmen_frame));
        crop.findViewById(R.id.btn_crop_photo).performClick();
        assertEquals("image/*", shadowOf(crop).getNextStartedActivityForResult().intent.getType());
        // The crop button asks for another image and leaves the screen open.
        assertFalse(crop.isFinishing());
        crop.findViewById(R.id.btn_complete).performClick();
        Intent result = shadowOf(crop).getResultIntent();
        Uri copy = result.getParcelableExtra("selected_photo_file_path");
        Uri cropped = result.getParcelableExtra("selected_crop_photo_path");
        // The copy must match the source byte for byte; the cropped file need only be non-empty.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(copy.getPath()).toPath()));
        assertTrue(new File(cropped.getPath()).length() > 0);
        assertTrue(crop.isFinishing());
        // Without mask and frame extras, completing shows an error toast, returns no result and
        // finishes.
        NewCropPhotoActivity noMask = start(NewCropPhotoActivity.class);
        noMask.findViewById(R.id.btn_complete).performClick();
        assertEquals("Something error happen", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noMask).getResultIntent());
        assertTrue(noMask.isFinishing());
        NewCropPhotoActivity cancel = start(NewCropPhotoActivity.class);
        // Child 3 of the layout cancels, returning no result.
        content(cancel, 3).performClick();
        assertNull(shadowOf(cancel).getResultIntent());
        assertTrue(cancel.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void styleHostOpensStylePicker() {
        // Widget 5's stored style index 2 is passed on to the style picker.
        prefs("freestyle_pref").edit().putInt("style_5", 2).commit();
        Activity a = start(FreeStyleSettingActivity.class, new Intent().putExtra("appWidgetId", 5));
        content(a, 1).performClick();
        Intent intent = next();
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("extra_style_index", 0));
        assertEquals(144, intent.getIntExtra("extra_desktop_icon_size", 0));
    }

    @Test
    public void wallpaperPickerPreviewTogglesPreview() {
        WallpaperPickerActivity w = start(WallpaperPickerActivity.class);
        // The first child of the picker panel enters preview: the panel hides and the preview
        // views show.
        child(w.pickerPanel, 0).performClick();
        assertEquals(View.GONE, w.pickerPanel.getVisibility());
        for (View v : new View[] {w.previewPanel, w.previewToolbar, w.applyButton, w.cancelButton}) assertEquals(View.VISIBLE, v.getVisibility());
        assertTrue(w.thumbnailContainer.getChildAt(0).getTag() instanceof PickerTile);
        assertTrue(w.isPreviewing);
        // A second click leaves preview and leaves one thumbnail.
        child(w.pickerPanel, 0).performClick();
        assertFalse(w.isPreviewing);
        assertEquals(View.VISIBLE, w.pickerPanel.getVisibility());
        assertEquals(View.GONE, w.previewPanel.getVisibility());
        assertEquals(1, w.thumbnailContainer.getChildCount());
    }

    @Test
    public void clockSettingRowTogglesWallpaperColour() {
        ClockSettingActivity a = start(ClockSettingActivity.class);
        // The row toggles the switch and copies its state to both the activity and the settings
        // adapter.
        a.binding.wallpaperColorRow.performClick();
        assertTrue(a.binding.wallpaperColorSwitch.isChecked());
        assertTrue(a.checked);
        assertTrue(a.settingsAdapter.checked);
        a.binding.wallpaperColorRow.performClick();
        assertFalse(a.settingsAdapter.checked);
    }

    @Test
    public void liveWallpaperSortDialog() {
        // Stored sort 2 makes row 2 the only checked row when the dialog opens.
        prefs("store_pref_file").edit().putInt("live_wallpaper_sort", 2).commit();
        Activity a = start(LiveWallpaperActivity.class);
        content(a, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        String[] labels = a.getResources().getStringArray(R.array.live_wallpaper_sort_labels);
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(labels[i], find(row, android.widget.TextView.class).getText().toString());
            assertEquals(i == 2, find(row, CheckedTextView.class).isChecked());
        }
        // Choosing row 1 stores 1, updates the static sortType and dismisses the dialog.
        list.performItemClick(null, 1, 1);
        assertEquals(1, prefs("store_pref_file").getInt("live_wallpaper_sort", 0));
        assertEquals(1, LiveWallpaperActivity.sortType);
        assertFalse(dialog.isShowing());
    }

    private ThemeDownloadActivity theme(String name, boolean primeOnly) {
        // A theme entry named name, with package com.theme.name, passed to the download screen as
        // its theme_info extra.
        ThemeEntry entry = new ThemeEntry();
        entry.name = name;
        entry.packageName = "com.theme." + name;
        entry.primeOnly = primeOnly;
        return start(ThemeDownloadActivity.class, new Intent().putExtra("theme_info", entry));
    }

    private HttpServer serve(String name) throws Exception {
        // Writes name.zip holding one theme.xml into cache/server and starts a server over that
        // folder. Tests wait for ThemeConfig.themeDir + name + "/theme.xml", so the download ends
        // unpacked there.
        File dir = new File(app.getCacheDir(), "server");
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")))) {
            zip.putNextEntry(new ZipEntry("theme.xml"));
            zip.write("<theme/>".getBytes());
        }
        return ThemeServer.start(dir);
    }

    @Test
    public void primeThemeOfflineLockedRewardedAndPaid() throws Exception {
        HttpServer server = serve("cd3prime");
        ThemeDownloadActivity a = theme("cd3prime", true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network a prime theme only shows a toast and starts nothing; the old
        // network info is restored right after.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.downloadButton.performClick();
        assertEquals(a.getString(R.string.prime_not_support), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        shadowOf(cm).setActiveNetworkInfo(network);
        a.downloadButton.performClick();
        // Online with no ad loaded, the click opens the prime screen in this package and the
        // button stays in state 0.
        Intent prime = next();
        assertEquals("com.launcher.PrimeActivity", prime.getAction());
        assertEquals(app.getPackageName(), prime.getPackage());
        assertEquals(0, a.downloadButton.state);
        // A loaded ad set to reward when shown makes the next click offer a dialog instead of the
        // prime screen.
        AdPlacement.DEFAULT.loadedAd = new Object();
        AdPlacement.DEFAULT.rewardOnShow = true;
        a.downloadButton.performClick();
        ClickHolder offer = (ClickHolder) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNull(next());
        offer.button.performClick();
        // Reset at once so later uses of the shared placement do not reward on show.
        AdPlacement.DEFAULT.rewardOnShow = false;
        assertFalse(offer.isShowing());
        // the reward reaches the dialog's listener through the ad SDK's posted callback
        assertFalse(a.rewardUnlocked);
        // The reward arrives as a posted task; tasks run one at a time, up to 50, until the flag
        // flips.
        for (int i = 0; i < 50 && !a.rewardUnlocked; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(a.rewardUnlocked);
        assertEquals(1, a.downloadButton.state);
        a.downloadButton.performClick();
        // Once unlocked, the click starts the download (state 1) and no prime screen.
        assertNull(next());
        await(() -> new File(ThemeConfig.themeDir + "cd3prime/theme.xml").exists());
        // After a completed purchase, any prime theme downloads at once, with no offer and no
        // prime screen.
        new BillingManager(app).completePurchase();
        ThemeDownloadActivity paid = theme("cd3paid", true);
        paid.downloadButton.performClick();
        assertNull(next());
        assertEquals(1, paid.downloadButton.state);
        server.stop(0);
    }

    @Test
    public void freeThemeDownloadsThenApplies() throws Exception {
        HttpServer server = serve("cd3free");
        ThemeDownloadActivity a = theme("cd3free", false);
        a.downloadButton.performClick();
        // State 1 while downloading; the wait ends when the file is unpacked and the state is 2.
        assertEquals(1, a.downloadButton.state);
        await(() -> new File(ThemeConfig.themeDir + "cd3free/theme.xml").exists() && a.downloadButton.state == 2);
        server.stop(0);
        MobclickAgent.events.clear();
        a.downloadButton.performClick();
        // The apply click stores the theme as the favourite.
        SharedPreferences saved = prefs("theme_favorite_pref");
        assertEquals("com.theme.cd3free", saved.getString("theme_package", null));
        assertEquals("cd3free", saved.getString("theme_name", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last two broadcasts are the download-and-apply notice and then the apply action,
        // sent to the launcher package.
        Intent download = sent.get(sent.size() - 2), apply = sent.get(sent.size() - 1);
        assertEquals("action_download_and_apply_theme", download.getAction());
        assertEquals("com.theme.cd3free", download.getStringExtra("extra_theme_package_name"));
        assertEquals(app.getPackageName() + ".ACTION_APPLY_THEME", apply.getAction());
        assertEquals("cd3free", apply.getStringExtra("EXTRA_THEME_FILE_NAME"));
        assertEquals("com.theme.cd3free", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals(app.getPackageName(), apply.getPackage());
        assertTrue(MobclickAgent.events.contains("theme_click_apply"));
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }
}
