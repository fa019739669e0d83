/*
 * Creates OverlayService under Robolectric and checks its overlay windows. It covers the control
 * centre's tile sizing and music volume bar, and the re-adding of all three windows after a
 * configuration change. It also checks how the notification centre splits active notifications
 * into recent entries and per-package groups. The notification test adds notifications to the
 * listener service through its shadow before the overlay is created.
 * ShowBadgeListenerService.myService is static and is cleared after each test.
 */
package app.tasks2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.switchwidget.util.MediaSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.launcher.callbacks.NotificationAdapter;
import app.launcher.callbacks.NotificationGroup;

/** The overlay windows of OverlayService: control centre, notification centre, re-attach on configuration change. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTasksTest {
    @After
    public void tearDown() {
        ShowBadgeListenerService.myService = null;
    }

    /**
     * Builds a notification posted age milliseconds ago for the current process user with a null
     * tag; clearable false makes it ongoing.
     */
    static StatusBarNotification sbn(Context context, String pkg, int id, long age, boolean clearable) {
        Notification n = new Notification.Builder(context, "c").setOngoing(!clearable).build();
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis() - age);
    }

    @Test
    public void controlCentreSizesTilesAndSetsMusicVolume() {
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        service.showPanel(false);
        ShadowLooper.idleMainLooper();
        View tiles = service.controlCenter.tileContainer;
        // measure(0, 0) means UNSPECIFIED in both axes, so the measured width is the tiles' own
        // content width, which the background must match exactly.
        tiles.measure(0, 0);
        assertTrue(tiles.getMeasuredWidth() > 0);
        assertEquals(tiles.getMeasuredWidth(), service.controlCenter.tileBackground.getLayoutParams().width);

        MediaSeekBar volume = ActivityUiTasksTest.find(service.controlCenter, MediaSeekBar.class, null);
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // Moving the bar to 4 must set STREAM_MUSIC to 4 directly.
        volume.volumeBar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void configurationChangeReattachesWindowsHidden() {
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        service.showPanel(false);
        service.showPanel(true);
        ShadowLooper.idleMainLooper();
        // Nulling the field shows that the configuration change fetches a window manager again
        // instead of reusing the old one.
        service.windowManager = null;
        service.onConfigurationChanged(new Configuration());
        ShadowLooper.idleMainLooper();
        assertNotNull(service.windowManager);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        assertTrue(windows.contains(service.overlayView));
        assertTrue(windows.contains(service.controlCenter));
        assertTrue(windows.contains(service.notificationCenter));
        // Both panels were shown before the change, yet their re-added windows start invisible.
        assertEquals(View.INVISIBLE, service.controlCenter.getVisibility());
        assertEquals(View.INVISIBLE, service.notificationCenter.getVisibility());
    }

    @Test
    public void notificationCentreListsRecentAndGroupsOlder() throws Exception {
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // Ages are 1 min for mail, 40 and 20 min for the two chat notifications, and 1 min for the
        // ongoing music one. Only com.mail lands in the recent list, both com.chat entries form
        // one group, and com.music appears in neither.
        shadowOf(listener).addActiveNotification(sbn(listener, "com.mail", 1, 60000, true));
        shadowOf(listener).addActiveNotification(sbn(listener, "com.chat", 3, 40 * 60000, true));
        shadowOf(listener).addActiveNotification(sbn(listener, "com.chat", 2, 20 * 60000, true));
        shadowOf(listener).addActiveNotification(sbn(listener, "com.music", 4, 60000, false));
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        service.showPanel(true);
        NotificationAdapter adapter = service.notificationCenter.adapter;
        // The adapter fills asynchronously, so the test waits for the single group before reading
        // either list.
        ActivityUiTasksTest.await(() -> adapter.groups.size() == 1);
        assertEquals(1, adapter.notifications.size());
        assertEquals("com.mail", ((StatusBarNotification) adapter.notifications.get(0)).getPackageName());
        NotificationGroup group = (NotificationGroup) adapter.groups.get(0);
        assertEquals("com.chat", group.tag);
        assertEquals(2, group.notifications.size());
        // The group's timestamp equals the post time of the second notification in its list.
        assertEquals(((StatusBarNotification) group.notifications.get(1)).getPostTime(), group.timestamp);
    }
}
