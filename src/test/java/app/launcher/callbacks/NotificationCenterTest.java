/*
 * Exercises the notification centre shown by OverlayService, using Robolectric with real looper
 * control. Each test starts from open(), which posts six notifications to a
 * ShowBadgeListenerService through its shadow and then opens the overlay panel. open() waits until
 * the adapter holds more than its media row. The tests then drive rows through view holders found
 * by adapter position, check adapter counts, view types and expandedIndex, and count the service's
 * active notifications after each tap or swipe. The static
 * ShowBadgeListenerService.mediaController and myService are shared across tests, so open() and
 * close() reset them.
 */
package app.launcher.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.CleanToastView;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The notification centre of OverlayService: rows, taps, swipes, clear-all and the media row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NotificationCenterTest {
    /**
     * The app's own package, so the package manager can supply its icon and label; rows for
     * other.app and third.app have no known package.
     */
    static final String PKG = "com.model.creative.launcher";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fixed once per test instance; every post time and expected clock string is an offset from
     * it, so the asserted times match what was posted.
     */
    final long now = System.currentTimeMillis();
    /**
     * A distinct drawable instance, so assertSame can prove the row icon is the one the package
     * manager returned.
     */
    final Drawable icon = new ColorDrawable(0xFF00FF00);
    ShowBadgeListenerService service;
    NotificationCenterView center;
    NotificationAdapter adapter;

    @Before
    public void open() throws Exception {
        // Clears any session left by another test, so the media row starts with no controller and
        // shows its no_music artwork.
        ShowBadgeListenerService.mediaController = null;
        shadowOf(app.getPackageManager()).setApplicationIcon(PKG, icon);
        service = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // The six posts give three packages: PKG ids 1–3, other.app ids 4–5 and third.app id 6.
        // Only id 1, posted at now, is recent enough to be shown as a single row.
        post(1, PKG, now, "Hi", "Body", null);
        post(2, PKG, now - 3_600_000, "Old", null, "Big");
        post(3, PKG, now - 1_800_000, null, null, null);
        post(4, "other.app", now - 3_600_000, "A", "B", null);
        post(5, "other.app", now - 3_000_000, "C", "D", null);
        post(6, "third.app", now - 3_600_000, "T", "X", null);
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        overlay.showPanel(true);
        center = overlay.notificationCenter;
        adapter = center.adapter;
        // The adapter counts 1 while it holds only the media row; the loop sleeps real time and
        // drains the main looper until the other rows arrive, giving up after 1000 rounds of 20
        // ms.
        for (int i = 0; i < 1000 && adapter.getItemCount() == 1; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @After
    public void close() {
        // The test sets this static and a later test could see it, so it is cleared after each
        // test.
        ShowBadgeListenerService.myService = null;
    }

    /**
     * Builds a minimal notification whose title, text and big text sit in the standard extras
     * keys; a null argument stores a null string.
     */
    void post(int id, String pkg, long time, String title, String text, String bigText) {
        Notification n = new Notification();
        n.extras.putString("android.title", title);
        n.extras.putString("android.text", text);
        n.extras.putString("android.bigText", bigText);
        // Auto-cancel lets a tap on the row cancel the notification, which
        // tapsExpandCollapseClearGroupAndOpenNotification checks through active().
        n.flags = Notification.FLAG_AUTO_CANCEL;
        // Request code id and action "open"+id make each PendingIntent distinct, so the started
        // activity shows which row was opened.
        n.contentIntent = PendingIntent.getActivity(app, id, new Intent("open" + id), PendingIntent.FLAG_IMMUTABLE);
        ((ShadowNotificationListenerService) Shadow.extract(service)).addActiveNotification(
                new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, time));
    }

    /**
     * Advances the paused main looper's clock by ms and runs whatever falls due; idle(0) runs only
     * tasks that are already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Idles 50 ms first so pending layout and binding finish; findViewHolderForAdapterPosition
     * returns null for a position that has not been laid out.
     */
    RecyclerView.ViewHolder holder(int position) {
        idle(50);
        return center.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the key codes of ACTION_DOWN media key events only, then clears the shadow's record
     * so the next call sees only newer events.
     */
    static List<Integer> keysDown(Context context) {
        List<Integer> keys = new ArrayList<>();
        ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        for (KeyEvent e : audio.getDispatchedMediaKeyEvents()) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
        }
        audio.clearDispatchedMediaKeyEvents();
        return keys;
    }

    int active() {
        return service.getActiveNotifications().length;
    }

    /**
     * Formats with an English calendar, so "hh:mm a" gives the AM/PM text the rows are expected to
     * show; "kk:mm" is the 24-hour form.
     */
    static String time(long millis, String format) {
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.setTimeInMillis(millis);
        return DateFormat.format(format, c).toString();
    }

    @Test
    public void rowsShowClockSinglesClearRowAndGroups() {
        // media, 1 recent single, clear row, groups of PKG (2), other.app (2), third.app (1)
        assertEquals(6, adapter.getItemCount());
        // Order as the comment above: media, single, clear row, the two two-item groups, then the
        // one-item third.app group. Groups are sorted by their newest post: PKG at -30 min,
        // other.app at -50 min, third.app at -60 min.
        int[] types = {0, 1, 3, 2, 2, 11};
        for (int i = 0; i < types.length; i++) assertEquals(types[i], adapter.getItemViewType(i));
        assertEquals(PKG, ((NotificationGroup) adapter.groups.get(0)).tag);
        // A group's timestamp is its newest member: PKG's ids 2 and 3 were posted 3,600,000 and
        // 1,800,000 ms ago, giving now - 1,800,000.
        assertEquals(now - 1_800_000, ((NotificationGroup) adapter.groups.get(0)).timestamp);

        MediaViewHolder media = (MediaViewHolder) holder(0);
        String clock = media.timeText.getText().toString();
        // The minute may roll over between building the row and this check, so either the posting
        // time or the current time is accepted.
        assertTrue(clock.equals(time(now, "kk:mm")) || clock.equals(time(System.currentTimeMillis(), "kk:mm")));
        Calendar c = Calendar.getInstance();
        assertEquals(c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", "
                + c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + c.get(Calendar.DAY_OF_MONTH),
                media.dateText.getText().toString());
        assertEquals(R.drawable.no_music, shadowOf(media.artwork.getDrawable()).getCreatedFromResId());

        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString().toUpperCase();
        NotificationViewHolder2 single = (NotificationViewHolder2) holder(1);
        assertSame(icon, single.icon.getDrawable());
        assertNotNull(single.itemView.findViewById(R.id.clock_notification_blur_view).getBackground());
        assertEquals(label, single.appLabel.getText().toString());
        assertEquals(time(now, "hh:mm a"), single.timeText.getText().toString());
        assertEquals("Hi", single.titleText.getText().toString());
        assertEquals("Body", single.bodyText.getText().toString());
        // Text colour in the default day mode; nightModeColoursTextWhiteAndDimsClearButton checks
        // the other case.
        assertEquals(0xFF050505, single.titleText.getCurrentTextColor());

        assertEquals(new PorterDuffColorFilter(0x50FFFFFF, PorterDuff.Mode.SRC_ATOP), ((ClearViewHolder) holder(2)).clearButton.getColorFilter());

        NotificationViewHolder group = (NotificationViewHolder) holder(3);
        assertSame(icon, group.icon.getDrawable());
        assertNotNull(group.itemView.findViewById(R.id.clock_notification_blur_view).getBackground());
        assertEquals(label, group.labelText.getText().toString());
        // The collapsed group shows id 2, the one posted an hour ago, while its sort timestamp
        // comes from id 3.
        assertEquals(time(now - 3_600_000, "hh:mm a"), group.timeText.getText().toString());
        assertEquals("Old", group.titleText.getText().toString());
        // id 2 has no text, so its big text "Big" fills the body.
        assertEquals("Big", group.bodyText.getText().toString());
        // Two members, one shown, so the count reads "1".
        assertEquals("1 " + app.getString(R.string.more), group.moreText.getText().toString());
        assertEquals(0xFF050505, group.moreText.getCurrentTextColor());

        // an app the package manager does not know keeps no label; its texts are still shown
        NotificationViewHolder2 oneItemGroup = (NotificationViewHolder2) holder(5);
        assertEquals("", oneItemGroup.appLabel.getText().toString());
        assertEquals("T", oneItemGroup.titleText.getText().toString());
    }

    @Test
    public void nightModeColoursTextWhiteAndDimsClearButton() throws Exception {
        // commit() writes synchronously, so the rebuilt panel reads the flag at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_night_mode_enable", true).commit();
        // Runs the whole setup again so a fresh overlay is built with night mode on. -1 below is
        // opaque white.
        open();
        assertEquals(-1, ((NotificationViewHolder2) holder(1)).titleText.getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(0x91000000, PorterDuff.Mode.SRC_ATOP), ((ClearViewHolder) holder(2)).clearButton.getColorFilter());
    }

    @Test
    public void tapsExpandCollapseClearGroupAndOpenNotification() {
        // Clicks on the media row and on the clear row's body change nothing, so the count stays
        // 6.
        holder(0).itemView.performClick();
        holder(2).itemView.performClick();
        assertEquals(6, adapter.getItemCount());

        holder(3).itemView.performClick();
        assertEquals(0, adapter.expandedIndex);
        // Expanding PKG replaces its one group row with a header and its two children: 6 - 1 + 3 =
        // 8.
        assertEquals(8, adapter.getItemCount());
        int[] types = {4, 111, 111, 22, 1111};
        for (int i = 0; i < types.length; i++) assertEquals(types[i], adapter.getItemViewType(3 + i));
        AppLabelViewHolder header = (AppLabelViewHolder) holder(3);
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString().toUpperCase(),
                header.labelText.getText().toString());
        // Clicking the header itself does not collapse it; only the label holder inside it does.
        header.itemView.performClick();
        assertEquals(8, adapter.getItemCount());
        header.itemView.findViewById(R.id.clock_label_writing_holder).performClick();
        assertEquals(-1, adapter.expandedIndex);
        assertEquals(6, adapter.getItemCount());

        // the header's icon clears the expanded group
        holder(4).itemView.performClick();
        assertEquals(1, adapter.expandedIndex);
        holder(4).itemView.findViewById(R.id.clock_icon).performClick();
        assertEquals(-1, adapter.expandedIndex);
        // The header's icon cancels the group's two notifications: 6 active become 4, and the list
        // keeps media, single, clear, PKG and third.app.
        assertEquals(5, adapter.getItemCount());
        assertEquals(4, active());

        // a single row sends its content intent, cancels the auto-cancel notification and hides the centre
        holder(1).itemView.performClick();
        assertEquals("open1", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(3, active());
        idle(1000);
        assertEquals(View.INVISIBLE, center.getVisibility());
    }

    @Test
    public void clearAllCancelsGroupsAndShowsCleanToastOverOtherApps() throws Exception {
        // Clear-all acts on the groups only. The toast is attached to the window manager, so the
        // loop polls its attached views with real sleeps until it appears.
        holder(2).itemView.findViewById(R.id.clock_clear).performClick();
        CleanToastView toast = null;
        for (int i = 0; i < 1000 && toast == null; i++) {
            Thread.sleep(20);
            idle(0);
            for (View v : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                if (v instanceof CleanToastView) toast = (CleanToastView) v;
            }
        }
        assertEquals(2, adapter.getItemCount());
        // Only the single row's id 1 survives, leaving the media and single rows.
        assertEquals(1, active());
        assertTrue(toast.isShowing);
        assertEquals(View.VISIBLE, toast.messageView.getVisibility());
        assertEquals(app.getString(R.string.notifications_cleared), ((TextView) toast.messageView).getText().toString());
        // Still showing after 1 s and gone by 2.5 s, by which time it has hidden its icon and been
        // removed from the window.
        idle(1000);
        assertTrue(toast.isShowing);
        idle(1500);
        assertFalse(toast.isShowing);
        assertEquals(View.INVISIBLE, toast.iconView.getVisibility());
        assertFalse(toast.isAttachedToWindow());
    }

    @Test
    public void swipesDismissRowsButNotHeaders() {
        SwipeCallback swipe = new SwipeCallback(adapter);
        RecyclerView list = center.recyclerView;
        // The media row and the clear row cannot be swiped or dragged.
        assertEquals(0, swipe.getMovementFlags(list, holder(0)));
        assertEquals(0, swipe.getMovementFlags(list, holder(2)));
        // A single row allows only the swipe flags 48 and no drag.
        assertEquals(SwipeCallback.makeMovementFlags(0, 48), swipe.getMovementFlags(list, holder(1)));
        assertFalse(swipe.isLongPressDragEnabled());

        holder(4).itemView.performClick();
        // With other.app expanded, its header at 4 cannot be swiped.
        assertEquals(0, swipe.getMovementFlags(list, holder(4)));
        // a group above the expanded one goes; the same group stays expanded
        swipe.onSwiped(holder(3), 0);
        assertEquals("other.app", ((NotificationGroup) adapter.groups.get(adapter.expandedIndex)).tag);
        assertEquals(7, adapter.getItemCount());
        assertEquals(4, active());
        // an expanded child goes from its group; the last one takes the group with it
        swipe.onSwiped(holder(4), 0);
        assertEquals(6, adapter.getItemCount());
        // After the first child goes, the second sits at 4; removing it removes the header and the
        // group, leaving media, single, clear and third.app.
        swipe.onSwiped(holder(4), 0);
        assertEquals(-1, adapter.expandedIndex);
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, active());
        swipe.onSwiped(holder(1), 0);
        swipe.onSwiped(holder(2), 0);
        // With no rows left to clear, the clear row goes too, leaving only the media row.
        assertEquals(1, adapter.getItemCount());
        assertEquals(0, active());
    }

    @Test
    public void mediaRowControlsThePlayingSession() {
        View row = holder(0).itemView;
        // With no media controller, tapping the row starts no activity.
        row.findViewById(R.id.clock_main_layout).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // a drag before the listener service connects seeks nothing
        ShowBadgeListenerService.myService = null;
        SeekBar seek = row.findViewById(R.id.clock_volume_seekbar);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 90, true);
        ShowBadgeListenerService.myService = service;

        // A controller for a fresh session, tagged with PKG so that tapping the row can start that
        // package's app.
        MediaController controller = new MediaController(app, new MediaSession(app, "test").getSessionToken());
        shadowOf(controller).setPackageName(PKG);
        ShowBadgeListenerService.mediaController = controller;
        ShadowTransportControls transport = shadowOf(controller.getTransportControls());

        row.findViewById(R.id.clock_main_layout).performClick();
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // The play button reads the current playback state: playing sends pause, paused sends
        // play.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        row.findViewById(R.id.clock_play).performClick();
        assertEquals(PlaybackState.ACTION_PAUSE, transport.getLastPerformedAction());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1).build());
        row.findViewById(R.id.clock_play).performClick();
        assertEquals(PlaybackState.ACTION_PLAY, transport.getLastPerformedAction());
        row.findViewById(R.id.clock_previous).performClick();
        assertEquals(PlaybackState.ACTION_SKIP_TO_PREVIOUS, transport.getLastPerformedAction());
        row.findViewById(R.id.clock_next).performClick();
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, transport.getLastPerformedAction());
        // the session has gone when the follow-up keys are sent 400 ms later: they go to the audio system
        ShowBadgeListenerService.mediaController = null;
        idle(400);
        assertEquals(Arrays.asList(127, 126, 88, 87), keysDown(service));

        ShowBadgeListenerService.mediaController = controller;
        // registerCallbackAgain is called before stop; the callback list is empty right after stop
        // and holds one callback 1 s later.
        ShowBadgeListenerService.registerCallbackAgain();
        row.findViewById(R.id.clock_stop).performClick();
        assertEquals(PlaybackState.ACTION_STOP, transport.getLastPerformedAction());
        // Stop sends its two key events at once, not after a delay.
        assertEquals(Arrays.asList(86, 128), keysDown(row.getContext()));
        assertTrue(shadowOf(controller).getCallbacks().isEmpty());
        idle(1000);
        assertEquals(1, shadowOf(controller).getCallbacks().size());

        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 90, true);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 5, false);
        // Only the user drag seeks, and progress 90 maps to 90,000 ms; the non-user change to 5
        // does not seek.
        assertEquals(90_000, transport.getSeekToPositionMs());

        SeekBar volume = row.findViewById(R.id.volume_progress_seekbar);
        // A user change on the volume bar sets the music stream volume to the same value and
        // leaves the bar at it.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 7, true);
        assertEquals(7, ((AudioManager) row.getContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(7, volume.getProgress());
    }
}
