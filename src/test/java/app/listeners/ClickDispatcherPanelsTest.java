/*
 * Tests the overlay service's control center (music controls and tiles) and notification center by
 * building OverlayService, showing one panel, tapping views and checking started intents and panel
 * visibility. Notification-listener access is granted or revoked by writing the secure setting,
 * and taps that need it ask for it first. The notification tests fill the adapter directly with
 * hand-built notifications whose content intents carry an action, so each opened row can be
 * identified by that action.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.NotificationAdapter;
import app.launcher.callbacks.NotificationGroup;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.sidebar.EyeProtectionActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;
import settings.AllSupportAudioAppActivity;
import settings.ControlCenterControlsSetting;
import util.SettingsUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The overlay's control center (music and tiles) and notification center. */
public class ClickDispatcherPanelsTest extends ClickDispatcherJobs {
    /**
     * The settings action that taps start when notification access is missing.
     */
    static final String ACCESS = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
    /**
     * Built fresh for each test, since JUnit creates a new instance of the class per test method.
     */
    final OverlayService service = Robolectric.buildService(OverlayService.class).create().get();

    ControlCenterPanel panel() {
        // Access is cleared before the panel is shown, so every control-center test starts without
        // it.
        access(false);
        service.showPanel(false);
        idle();
        return service.controlCenter;
    }

    @After
    public void revokeAccess() {
        access(false);
        // Calling the check after clearing the setting makes the cached list re-parse as empty, so
        // the next test does not inherit granted access.
        ControlCenterPanel.hasNotificationAccess(app);
    }

    /** Empty rather than unset: NotificationManagerCompat keeps the last parsed list while the setting is null. */
    void access(boolean granted) {
        // Granting writes an entry holding this app's package name; revoking writes an empty
        // string.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", granted ? app.getPackageName() + "/a.B" : "");
    }

    @Test
    public void appButtonAsksAccessThenOpensAppListInMode1() {
        ControlCenterPanel p = panel();
        View button = p.musicView.appButton;
        button.performClick();
        assertEquals(ACCESS, next().getAction());
        access(true);
        p.musicView.setMode(2);
        button.performClick();
        // In mode 2 the app button starts nothing even with access.
        assertNull(next());
        p.musicView.setMode(1);
        button.performClick();
        Intent list = next();
        assertEquals(AllSupportAudioAppActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("isOpenByCenter", false));
        // The list is started from the service, outside any activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The panel hides through posted work, so the looper must run before visibility is
        // checked.
        idle();
        assertEquals(View.INVISIBLE, p.getVisibility());
    }

    @Test
    public void playerButtonLaunchesSavedPlayerElseAppList() {
        ControlCenterPanel p = panel();
        MusicControlView music = p.musicView;
        music.playerButton.performClick();
        assertEquals(ACCESS, next().getAction());
        access(true);
        music.setMode(2);
        music.playerButton.performClick();
        assertEquals(AllSupportAudioAppActivity.class.getName(), nextClass());
        idle();
        assertEquals(View.INVISIBLE, p.getVisibility());
        // The saved player is this app, whose launch intent resolves to Launcher; unlike the
        // app-list branch, this branch leaves the panel visible.
        SettingsUtil.setMusicAppPackage(app, app.getPackageName());
        p.setVisibility(View.VISIBLE);
        music.playerButton.performClick();
        assertEquals(Launcher.class.getName(), nextClass());
        idle();
        assertEquals(View.VISIBLE, p.getVisibility());
        music.setMode(4);
        music.playerButton.performClick();
        // In mode 4 the player button starts nothing.
        assertNull(next());
    }

    @Test
    public void longPressShowsMusicAppsOnlyWithAccess() {
        ControlCenterPanel p = panel();
        assertTrue(p.musicView.performLongClick());
        assertEquals(ACCESS, next().getAction());
        // Without access the long press is still consumed, but it only asks for access and leaves
        // the content shown.
        assertEquals(View.VISIBLE, p.contentLayout.getVisibility());
        access(true);
        assertTrue(p.musicView.performLongClick());
        assertEquals(View.GONE, p.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, p.musicAppsLayout.getVisibility());
    }

    @Test
    public void playPauseSendsKeyAndShowsPlayState() {
        ControlCenterPanel p = panel();
        // The play/pause button belongs to the second child of the music layout.
        View button = ((MusicPlayComponentView) p.musicLayout.getChildAt(1)).playPauseButton;
        AudioManager audio = service.getSystemService(AudioManager.class);
        shadowOf(audio).setIsMusicActive(true);
        button.performClick();
        assertEquals(85, shadowOf(app.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        // Drawable instances differ on every load, so their constant states are compared; the icon
        // reflects whether music is active when the tap happens.
        assertEquals(app.getDrawable(R.drawable.music_component_pause).getConstantState(), button.getBackground().getConstantState());
        shadowOf(audio).setIsMusicActive(false);
        button.performClick();
        assertEquals(app.getDrawable(R.drawable.music_component_play).getConstantState(), button.getBackground().getConstantState());
    }

    @Test
    public void eyeAndControlsTilesOpenTheirScreensAndClosePanel() {
        ControlCenterPanel p = panel();
        p.tileContainer.getChildAt(0).performClick();
        Intent eye = next();
        assertEquals(EyeProtectionActivity.class.getName(), eye.getComponent().getClassName());
        assertNotEquals(0, eye.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        idle();
        assertEquals(View.INVISIBLE, p.getVisibility());
        // Made visible again so that the hide caused by the second tile can be observed.
        p.setVisibility(View.VISIBLE);
        p.tileContainer.getChildAt(1).performClick();
        assertEquals(ControlCenterControlsSetting.class.getName(), nextClass());
        idle();
        assertEquals(View.INVISIBLE, p.getVisibility());
    }

    StatusBarNotification sbn(String action) {
        Notification n = new Notification.Builder(app, "c").setContentIntent(
                PendingIntent.getActivity(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE)).build();
        // The notification id is the action's hash, so notifications built from different actions
        // get different ids.
        return new StatusBarNotification("p", "p", action.hashCode(), null, 0, 0, n, Process.myUserHandle(), null, 0);
    }

    NotificationGroup group(String... actions) {
        ArrayList<StatusBarNotification> list = new ArrayList<>();
        for (String a : actions) list.add(sbn(a));
        return new NotificationGroup(list, "p", 0);
    }

    void tap(RecyclerView list, int position) {
        // Sized to 480 by 4000 so every row is laid out and bound;
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void rowsOpenTheirNotificationOrExpandTheirGroup() {
        service.showPanel(true);
        NotificationCenterView center = service.notificationCenter;
        NotificationAdapter adapter = center.adapter;
        adapter.notifications.add(sbn("a"));
        adapter.groups.addAll(Arrays.asList(group("b", "c"), group("d", "e"), group("f")));
        adapter.notifyDataSetChanged();
        // rows: 0 media, 1 a, 2 clear, 3 group b+c, 4 group d+e, 5 group f
        tap(center.recyclerView, 3);
        // Tapping row 3 expands group 0, which adds rows for b and c and moves group d+e down to
        // row 6.
        assertEquals(0, adapter.expandedIndex);
        tap(center.recyclerView, 6);
        // Expanding group d+e collapses b+c, so only one group is expanded at a time, as the next
        // row map shows.
        assertEquals(1, adapter.expandedIndex);
        // rows: 3 group b+c, 4 header d+e, 5 d, 6 e, 7 group f
        String[] opened = new String[3];
        // Row 6 is e inside the expanded group, row 7 is the single-member group f, which opens
        // its notification directly, and row 1 is a.
        int[] rows = {6, 7, 1};
        for (int i = 0; i < 3; i++) {
            // Every tap hides the center, so it is shown again before each one.
            center.setVisibility(View.VISIBLE);
            tap(center.recyclerView, rows[i]);
            opened[i] = next().getAction();
            idle();
            assertEquals(View.INVISIBLE, center.getVisibility());
        }
        assertArrayEquals(new String[]{"e", "f", "a"}, opened);
    }

    @Test
    public void settingsButtonDismissesAndOpensListenerSettingsWhenResolvable() {
        service.showPanel(true);
        NotificationCenterView center = service.notificationCenter;
        center.getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, center.getVisibility());
        // With nothing resolving the settings action, the button only hides the center.
        assertNull(next());
        resolvable(ACCESS);
        center.setVisibility(View.VISIBLE);
        center.getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, center.getVisibility());
        // Once the action resolves, the same tap also starts the listener settings.
        assertEquals(ACCESS, next().getAction());
    }
}
