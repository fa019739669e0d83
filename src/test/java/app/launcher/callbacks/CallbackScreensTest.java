/*
 * Robolectric tests that drive whole screens: the notification toolbar settings, the clock
 * settings row, the control center's media panel, the image and video pickers, the feedback upload
 * service, the theme filter popup, the wallpaper setter and the default-launcher guide dialog.
 * Shared helpers advance the paused main looper, poll a condition with real sleeps for work
 * finished on other threads, search a view tree depth-first, and return the newest broadcast with
 * a given action. find is public and static because other test classes reuse it.
 */
package app.launcher.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.WallpaperSetActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.clock.ClockSettingActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The screens and panels that own the other callbacks of this package. */
@RunWith(RobolectricTestRunner.class)
public class CallbackScreensTest {
    /**
     * The package that the launcher's broadcasts are limited to; assertions compare
     * Intent.getPackage with it.
     */
    static final String PKG = "com.model.creative.launcher";
    /**
     * The application whose broadcasts, started services and activities the shadows record.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper forward by ms; idle(0) runs only the tasks already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Polls up to 2000 times with 20 ms of real sleep, about 40 s, draining the main looper each
     * round so results posted from worker threads are delivered. It fails if done is still false
     * at the end.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T extends View> T find(View view, Class<T> type, String text) {
        // A text filter casts the match to TextView, so a non-null text works only for TextView
        // types. The search is pre-order and returns the first match, or null when nothing
        // matches.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The scan runs from newest to oldest, so the most recent intent with that action wins;
        // null means none was sent.
        for (int i = sent.size() - 1; i >= 0; i--) if (action.equals(sent.get(i).getAction())) return sent.get(i);
        return null;
    }

    @Test
    public void toolbarSettingsSwitchSlotsAndAppChooser() {
        // The current slot index is static and survives between tests, so it is reset to start the
        // pager at slot 0.
        NotificationToolbarMoreActivity.currentIndex = 0;
        for (int i = 0; i < 5; i++) {
            // Five launcher activities, app0 to app4, are registered for the MAIN/LAUNCHER query
            // that the chooser lists.
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.applicationInfo = new ApplicationInfo();
            ri.activityInfo.packageName = ri.activityInfo.applicationInfo.packageName = "app" + i;
            ri.activityInfo.name = "app" + i + ".Main";
            ri.nonLocalizedLabel = "App " + i;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        // Slot 0 is preset to app1, stored as package/.Main; commit() writes it synchronously so
        // the activity reads it on creation.
        app.getSharedPreferences("notification_toolbar", 0).edit().putString("slot0", "app1/.Main").commit();
        NotificationToolbarMoreActivity activity = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class, null);
        ListView list = find(activity.getWindow().getDecorView(), ListView.class, null);

        // the slot pages sit in the pager itself
        assertEquals(5, pager.getAdapter().getCount());
        // Page labels are 1-based, so position 2 shows "Slot 3".
        TextView page = (TextView) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals("Slot 3", page.getText().toString());
        // The page is added to the pager itself and not to a wrapper view.
        assertSame(pager, page.getParent());

        ToolbarAppAdapter apps = (ToolbarAppAdapter) list.getAdapter();
        // At least 5, because the package manager may list other launchable apps besides the five
        // added here.
        assertTrue(apps.getCount() >= 5);
        for (int i = 0; i < apps.getCount(); i++) {
            View row = apps.getView(i, null, list);
            AppInfo info = (AppInfo) apps.getItem(i);
            assertEquals(info.title.toString(), ((TextView) row.findViewById(R.id.toolbar_app_title)).getText().toString());
            // The first four rows get a 15 px icon inset and a background, and later rows get
            // neither; row 0's background is the top variant checked below.
            assertEquals(i < 4 ? 15 : 0, row.findViewById(R.id.toolbar_app_icon).getPaddingLeft());
            assertEquals(i < 4, row.findViewById(R.id.toolbar_app_item_bg).getBackground() != null);
            // Only the app saved for the current slot is checked, which for slot 0 is app1.
            assertEquals(info.componentName.getPackageName().equals("app1"), ((RadioButton) row.findViewById(R.id.toolbar_app_radio)).isChecked());
        }
        assertEquals(R.drawable.notification_toolbar_app_top_bg,
                shadowOf(apps.getView(0, null, list).findViewById(R.id.toolbar_app_item_bg).getBackground()).getCreatedFromResId());

        // another slot: the chooser is refreshed and marks that slot's app
        int[] refreshed = {0};
        apps.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });
        // Switching pages must notify the chooser's observers exactly once.
        pager.setCurrentItem(1);
        assertEquals(1, refreshed[0]);
        // an empty slot marks no app
        for (int i = 0; i < apps.getCount(); i++) assertFalse(((RadioButton) apps.getView(i, null, list).findViewById(R.id.toolbar_app_radio)).isChecked());
        // Looks up app3's row, since rows may not follow registration order.
        int app3 = 0;
        while (!((AppInfo) apps.getItem(app3)).componentName.getPackageName().equals("app3")) app3++;
        // Clicking a row stores that app under the current slot, slot1, and checks its radio
        // button.
        list.performItemClick(null, app3, app3);
        assertEquals("app3/.Main", app.getSharedPreferences("notification_toolbar", 0).getString("slot1", null));
        assertTrue(((RadioButton) apps.getView(app3, null, list).findViewById(R.id.toolbar_app_radio)).isChecked());

        // the switch starts the overlay strip, and stops it again
        ShadowSettings.setCanDrawOverlays(true);
        Switch enable = find(activity.getWindow().getDecorView(), Switch.class, null);
        // Turning the switch on saves the setting and sends the enable-change broadcast limited to
        // the launcher package; after the looper runs, OverlayService is started.
        enable.performClick();
        assertTrue(SettingData.getCommonEnableNotificationToolbar(app));
        assertEquals(PKG, lastBroadcast("com.model.creative.launcher.ACTION_NOTIFICATION_TOOLBAR_ENABLE_CHANGE").getPackage());
        idle(0);
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Turning it off again must stop the same service once the looper runs.
        enable.performClick();
        idle(0);
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void clockSettingRowTogglesTheSwitchAndTheStyleList() {
        ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
        // Each tap flips both the activity's flag and its adapter's flag, so the two stay equal.
        activity.binding.wallpaperColorRow.performClick();
        assertTrue(activity.checked && activity.settingsAdapter.checked);
        activity.binding.wallpaperColorRow.performClick();
        assertFalse(activity.checked || activity.settingsAdapter.checked);
    }

    @Test
    public void controlCenterFollowsThePlayingSessionAndHidesWhenClosed() {
        MediaController session = new MediaController(app, new MediaSession(app, "music").getSessionToken());
        // Playing at 30 s of a track whose metadata gives a 120 s duration.
        shadowOf(session).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 30_000, 0).build());
        shadowOf(session).setMetadata(new MediaMetadata.Builder().putLong(MediaMetadata.METADATA_KEY_DURATION, 120_000).build());
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        overlay.showPanel(false);
        ControlCenterPanel panel = overlay.controlCenter;
        // Gives the panel time to attach before the session is handed over.
        idle(100);
        // the system hands the session to the panel's RemoteController (Robolectric's session reports no transport flags)
        ReflectionHelpers.callInstanceMethod(panel.remoteController, "updateController", ReflectionHelpers.ClassParameter.from(MediaController.class, session));
        // A second of looper time lets the panel's periodic progress update run.
        idle(1000);
        assertEquals(63, panel.musicProgress.getProgress());
        assertEquals("0:30", panel.positionText.getText().toString());
        // A zero position must show the --:-- placeholder and not 0:00.
        shadowOf(session).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 0).build());
        idle(1000);
        assertEquals("--:--", panel.positionText.getText().toString());
        PlaybackState paused = new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 60_000, 0).build();
        shadowOf(session).setPlaybackState(paused);
        // Setting the state alone does not call registered callbacks;
        // executeOnPlaybackStateChanged delivers the pause, after which the progress bar reads 0.
        shadowOf(session).executeOnPlaybackStateChanged(paused);
        idle(1000);
        assertEquals(0, panel.musicProgress.getProgress());

        // the eye-protection tile opens its screen and closes the panel
        panel.tileContainer.getChildAt(0).performClick();
        // The tile's click closes the panel, and after 300 ms it is INVISIBLE.
        idle(300);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // Opening the panel again must restore full opacity.
        overlay.showPanel(false);
        assertEquals(1f, panel.getAlpha(), 0f);
    }

    @Test
    public void pickersResetTheirCountAndScrollToTheLastPick() {
        ImageSelectorActivity images = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        // A fresh picker shows 0 selected out of a maximum of 9.
        assertEquals(app.getString(R.string.image_select_count, 0, 9), images.selectCountText.getText().toString());
        // selectedImages is static, so the activity's adapter sees these 30 entries.
        for (int i = 0; i < 30; i++) ImageSelectorActivity.selectedImages.add("/none/" + i);
        images.selectedAdapter.notifyDataSetChanged();
        // Message 1 makes the picker scroll its selected list to the end.
        images.handler.sendEmptyMessage(1);
        assertScrolledToLast(images.selectedList);

        VideoSelectorActivity videos = Robolectric.buildActivity(VideoSelectorActivity.class).setup().get();
        assertEquals(app.getString(R.string.video_select_count, 0, 9), videos.selectCountText.getText().toString());
        // Unlike images, the video selection is an instance field.
        for (int i = 0; i < 30; i++) videos.selectedVideos.add("/none/" + i);
        videos.selectedAdapter.notifyDataSetChanged();
        videos.handler.sendEmptyMessage(1);
        assertScrolledToLast(videos.selectedList);
    }

    static void assertScrolledToLast(RecyclerView list) {
        idle(100);
        // With 30 entries, the last index is 29.
        assertEquals(29, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void feedbackIsUploadedAndServerRepliesArePublished() throws Exception {
        Map<String, String> received = new ConcurrentHashMap<>();
        // Port 0 picks a free loopback port. The handler records each request body under its query
        // string and answers every request with the body "reply".
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.put(exchange.getRequestURI().getQuery(), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "reply".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The service reads its endpoint from the feedback.url system property, which is cleared
        // in finally so that no other test sees this server.
        System.setProperty("feedback.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/feedback");
        try {
            ServiceController<GetFeedBackService> feedback = Robolectric.buildService(GetFeedBackService.class, new Intent().putExtra("data", "hello")).create();
            // A 20 ms interval keeps the service's polling fast enough for the await below.
            feedback.get().interval = 20;
            feedback.startCommand(0, 1);
            // Waits for both the upload (query what=1) and the broadcast of the server's reply;
            // the network work happens off the main thread, which is why polling is needed.
            await(() -> received.containsKey("what=1") && lastBroadcast(GetFeedBackService.broadcastAction) != null);
            assertEquals("hello", received.get("what=1"));
            // The what=2 request is a JSON poll that carries the product name, a uid and a time.
            JSONObject poll = new JSONObject(received.get("what=2"));
            assertEquals(MainActivity.productName, poll.getString("product_name"));
            assertTrue(poll.has("uid") && poll.has("time"));
            Intent reply = lastBroadcast(GetFeedBackService.broadcastAction);
            assertEquals("reply", reply.getStringExtra("data"));
            // The reply broadcast is limited to the launcher package.
            assertEquals(PKG, reply.getPackage());
            feedback.destroy();

            // nothing to send: the service stops itself
            ServiceController<GetFeedBackService> empty = Robolectric.buildService(GetFeedBackService.class).create();
            empty.get().interval = 20;
            // Started without a data extra, the service has nothing to send and must stop itself.
            empty.startCommand(0, 2);
            idle(0);
            assertTrue(shadowOf(empty.get()).isStoppedBySelf());
            empty.destroy();
        } finally {
            // A delay of 0 stops the server at once and frees its port.
            server.stop(0);
            System.clearProperty("feedback.url");
        }
    }

    @Test
    public void themeFilterDimsTheWindowBehindItsPopup() throws Exception {
        NewThemeTabActivity activity = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        activity.findViewById(R.id.theme_filter).performClick();
        // Polled because the popup lowers the window alpha after the click returns; the window
        // must also gain FLAG_DIM_BEHIND.
        await(() -> activity.getWindow().getAttributes().alpha < 0.52f);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Test
    public void wallpaperScreenReportsSuccessAndFailure() throws Exception {
        File png = new File(app.getCacheDir(), "wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 4×4 PNG, so decoding the file succeeds.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperSetActivity done = Robolectric.buildActivity(WallpaperSetActivity.class, new Intent().setData(Uri.fromFile(png))).setup().get();
        // Setting the wallpaper finishes asynchronously, so the test waits for the toast.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        // Success uses a short toast and hides the progress view; failure uses a long toast.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(View.INVISIBLE, done.findViewById(R.id.wallpaper_set_progress).getVisibility());

        ShadowToast.reset();
        // A file that does not exist must lead to the failure toast.
        Robolectric.buildActivity(WallpaperSetActivity.class, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "none.png")))).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.set_wallpaper_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void defaultLauncherDialogLoopsTheGuide() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(100);
        // Taps the view whose text is the edit_default_launcher string, which opens the guide
        // dialog.
        find(launcher.getWindow().getDecorView(), TextView.class, launcher.getString(R.string.edit_default_launcher)).performClick();
        idle(10);
        // The guide lives in the dialog's own window, so the search starts from that decor view.
        GuideSetDefaultView guide = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GuideSetDefaultView.class, null);
        assertEquals(R.drawable.guide_set_default_hand, shadowOf(guide.handView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_set_default_center, shadowOf(guide.centerView.getBackground()).getCreatedFromResId());
        // each run starts from the reset pose, the next one a second after the last ends
        guide.handView.setBackground(null);
        idle(500);
        assertNull(guide.handView.getBackground());
        idle(1500);
        assertNotNull(guide.handView.getBackground());
    }
}
