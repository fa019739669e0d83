/*
 * Drives the Launcher activity under Robolectric the way a user and the system would: clicks, long
 * presses, dialog buttons, activity results and content change notifications. Most tests call
 * start(), which builds the activity, accepts the first-run terms and waits for the drawer to
 * fill. After that they read state through the controller and launcher fields it sets. Worker
 * threads are awaited by polling while the paused main looper is advanced, so tasks they post run.
 * Anything seeded before launch, such as default preferences, a config file, fake packages or
 * widget providers, must be set up before start(). PrefsStore's static instance is cleared before
 * every test.
 */
package com.model.creative.launcher;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.setting.pref.DesktopPrefActivity;
import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.widget.WidgetsContainerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.clockwidget.ClockIos4x2Widget;
import app.prefs.PrefsStore;

/** The home screen's jobs, reached the way a user and the system reach them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    /**
     * The Robolectric application, which is a new instance for each test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Both fields stay null until start() runs; tests that call start() twice see the second
     * activity.
     */
    ActivityController<Launcher> controller;
    Launcher launcher;

    @Before
    public void forgetTheLastAppsStore() {
        // Drops the cached store, so PrefsStore.getInstance builds one during this test instead of
        // handing back one from a previous test.
        PrefsStore.instance = null;
    }

    /** Starts the Launcher, agrees to the first-run terms and waits until the apps are bound. */
    void start() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        // The terms view is only looked for under the drag layer; when it isn't there, the terms
        // count as already accepted and the step is skipped.
        LauncherLoadingTermsView terms = find(launcher.getDragLayer(), LauncherLoadingTermsView.class, null);
        if (terms != null) {
            WebSettings web = find(terms, WebView.class, null).getSettings();
            assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, web.getMixedContentMode());
            // The second child is clicked as the agree button; the test depends on that child
            // order.
            terms.getChildAt(1).performClick();
        }
        // Apps are loaded off the main thread, so this polls until the drawer has at least one
        // child.
        await(() -> launcher.mAppsCustomizeContent.getChildCount() > 0);
        // Runs whatever binding posted to the main looper at the current clock time.
        idle(0);
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward and runs every task due by then; 0 runs
        // only tasks already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for worker threads, running what they post to the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of 10 ms real sleep plus 10 ms of looper time, so about 20 s of real
        // time. The condition is checked before each round.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type, Object text) {
        // Depth-first and pre-order, with v itself checked first. A non-null text is compared
        // after a cast to TextView, so callers pass text only with TextView types.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text);
            if (t != null) return t;
        }
        return null;
    }

    View button(int text) {
        // Matches the displayed text against a string resource; the first match anywhere under the
        // drag layer wins.
        return find(launcher.getDragLayer(), TextView.class, app().getString(text));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static Intent next() {
        // Pops the next intent started through the application; null if none is queued.
        return shadowOf(app()).getNextStartedActivity();
    }

    static Dialog dialog() {
        // Whichever dialog was shown most recently, of any kind.
        return ShadowDialog.getLatestDialog();
    }

    static void press(Dialog d, int which) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        // Runs what the click handler posts, such as dismissal or follow-up dialogs.
        idle(0);
    }

    /** Installs an app with a launcher activity (and the extra actions it handles by default). */
    static ComponentName install(String pkg, String... actions) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // The IfNotPresent form lets a test install the same package more than once without
        // duplicating it.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // MAIN plus LAUNCHER is what makes the activity show in the drawer.
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cn, main);
        for (String action : actions) {
            IntentFilter f = new IntentFilter(action);
            // DEFAULT category is added so implicit intents for these actions resolve to this
            // activity.
            f.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(cn, f);
        }
        return cn;
    }

    @Test
    public void firstRunTermsThenCommonAppsAndSuggestions() throws Exception {
        // Cleared first, so the assertion after start() shows that launching set the analytics
        // context.
        UMConfigure.sContext = null;
        ComponentName whatsapp = install("com.whatsapp");
        start();
        assertSame(app(), UMConfigure.sContext);
        assertTrue(LauncherLoadingTermsView.isAccepted(app()));
        assertNull(find(launcher.getDragLayer(), LauncherLoadingTermsView.class, null));
        // The common apps list holds exactly the one installed package.
        assertEquals(Arrays.asList(whatsapp), LauncherModel.sCommonAppsCN);
        // The first workspace folder gets the common app as its first item.
        FolderIcon folder = find(launcher.mWorkspace, FolderIcon.class, null);
        assertEquals(whatsapp, folder.mInfo.contents.get(0).intent.getComponent());
        // The drawer label is the activity's class name, not the package name.
        assertNotNull(find(launcher.mAppsCustomizeContent, TextView.class, "com.whatsapp.Main"));
        assertNull(find(launcher.mAppsCustomizeContent, TextView.class, "com.whatsapp"));
        // Clicking a suggestion for a package that isn't installed sends the user to its store
        // details page.
        find(launcher.mAppsCustomizeContent, TextView.class, "com.instagram.android").performClick();
        Intent play = next();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("market://details?id=com.instagram.android", play.getDataString());
    }

    @Test
    public void newLocaleIsSavedAndIconsReloaded() throws Exception {
        // Seeds the saved configuration record: a UTF locale string, then two ints.
        try (DataOutputStream out = new DataOutputStream(app().openFileOutput("launcher.preferences", 0))) {
            out.writeUTF("xx_XX");
            out.writeInt(1);
            out.writeInt(2);
        }
        ActivityInfo info = app().getPackageManager().getActivityInfo(new ComponentName(app(), Launcher.class), 0);
        IconCache cache = LauncherAppState.getInstance(app()).mIconCache;
        Bitmap old = cache.getIcon(info);
        start();
        // Waits for the background writer thread by name, so the file is complete before it is
        // read.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("WriteLocaleConfiguration")) t.join();
        Configuration config = app().getResources().getConfiguration();
        try (DataInputStream in = new DataInputStream(app().openFileInput("launcher.preferences"))) {
            // The record now holds the current locale, mcc and mnc, in the order they were seeded.
            assertEquals(config.getLocales().get(0).toString(), in.readUTF());
            assertEquals(config.mcc, in.readInt());
            assertEquals(config.mnc, in.readInt());
        }
        // A different bitmap object shows that the icon cache reloaded after the configuration
        // change.
        assertNotSame(old, cache.getIcon(info));
    }

    @Test
    public void lockedDesktopAsksBeforeEditMode() throws Exception {
        // Locks the desktop, so a long press asks before entering edit mode.
        prefs().edit().putBoolean(DesktopPrefActivity.PREF_DESKTOP_LOCK, true).commit();
        start();
        View edit = launcher.findViewById(R.id.edit_mode_panel);
        // Negative first, then positive: either button closes the dialog, and neither shows the
        // edit panel.
        for (int which : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            launcher.mWorkspace.performLongClick();
            Dialog d = dialog();
            View root = d.getWindow().getDecorView();
            assertNotNull(find(root, TextView.class, app().getString(R.string.launcher_long_press_title)));
            TextView body = find(root, TextView.class, app().getString(R.string.launcher_long_press_message));
            // The message text must be opaque black.
            assertEquals(0xFF000000, body.getCurrentTextColor());
            press(d, which);
            assertFalse(d.isShowing());
            assertEquals(View.GONE, edit.getVisibility());
        }
        // Only the positive press clears the lock.
        assertFalse(prefs().getBoolean(DesktopPrefActivity.PREF_DESKTOP_LOCK, true));
        long t = SystemClock.uptimeMillis();
        // A secondary mouse button press on the workspace, which with the desktop unlocked should
        // open the edit panel without a dialog.
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties()};
        pp[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords()};
        // Arguments after the pointer arrays: meta state 0, the secondary button, x/y precision 1,
        // device 0, edge flags 0, a source value and flags 0.
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, pp, pc, 0,
                MotionEvent.BUTTON_SECONDARY, 1, 1, 0, 0, 0x2002, 0));
        assertEquals(View.VISIBLE, edit.getVisibility());
    }

    @Test
    public void drawerClosesWithTheChosenAnimation() throws Exception {
        start();
        View tab = launcher.findViewById(R.id.apps_customize_pane);
        View reveal = launcher.findViewById(R.id.apps_reveal_background);
        // Each value of the drawer animation preference is checked in turn.
        for (String animation : new String[]{"fade", "slide", "circle"}) {
            prefs().edit().putString(ABCDrawerPrefActivity.PREF_DRAWER_ANIMATION, animation).commit();
            // A pause and resume runs before each opening, which is when the test expects the new
            // preference to be picked up.
            controller.pause().resume();
            launcher.findViewById(R.id.all_apps_button).performClick();
            assertEquals(Launcher.State.APPS, launcher.mState);
            // Keeps the opening animator so the test can check where it ends after the drawer
            // closes.
            ValueAnimator open = (ValueAnimator) Launcher.getStateAnimation(launcher).getChildAnimations().get(0);
            launcher.onBackPressed();
            if (animation.equals("fade")) {
                ((ValueAnimator) Launcher.getStateAnimation(launcher).getChildAnimations().get(0)).setCurrentFraction(0.25f);
                // A quarter of the way through, the drawer is still more than half visible.
                assertTrue(tab.getAlpha() > 0.5f && tab.getAlpha() < 1);
                // The drawer and workspace alphas sum to 1 throughout the fade.
                assertEquals(1f, tab.getAlpha() + launcher.mWorkspace.getAlpha(), 1e-4f);
            }
            idle(0);
            // Once closing finishes, the opening animator's value is back at 0.
            assertEquals(0f, (Float) open.getAnimatedValue(), 0);
            assertEquals(View.GONE, tab.getVisibility());
            assertEquals(1f, launcher.mWorkspace.getAlpha(), 0);
            assertEquals(Launcher.State.WORKSPACE, launcher.mState);
            // A slide close leaves the drawer shifted right by its full width.
            if (animation.equals("slide")) assertEquals(tab.getWidth(), tab.getTranslationX(), 0);
        }
        assertTrue(tab.getWidth() > 0);
        // The circle reveal's background is hidden again after closing.
        assertEquals(View.GONE, reveal.getVisibility());
        assertEquals(1f, launcher.mAppsCustomizeContent.getPageAt(0).getAlpha(), 0);
    }

    @Test
    public void foldersOpenFromTheDrawerAndTakeApps() throws Exception {
        start();
        FolderIcon icon = find(launcher.mWorkspace, FolderIcon.class, null);
        // The cell layout holding the folder, where the search ring is expected to appear.
        ViewGroup cells = (ViewGroup) icon.getParent();
        View allApps = launcher.findViewById(R.id.all_apps_button);
        ViewGroup expand = launcher.findViewById(R.id.folder_expand);
        allApps.performClick();
        // 400 ms covers the drawer opening animation here and below.
        idle(400);
        expand.getChildAt(0).performLongClick();
        // The ring appears after some posted step, so tasks run one at a time (up to 50) and the
        // loop stops as soon as the ring shows.
        for (int i = 0; i < 50 && find(cells, SearchRingView.class, null) == null; i++) shadowOf(getMainLooper()).runOneTask();
        assertNotNull(find(cells, SearchRingView.class, null));
        // The ring is gone 1100 ms later.
        idle(1100);
        assertNull(find(cells, SearchRingView.class, null));
        allApps.performClick();
        idle(400);
        expand.getChildAt(0).performClick();
        idle(400);
        View overlay = Folder.getOverlayView(icon.mFolder);
        // An opened folder is attached to the drag layer, with an overlay behind it.
        assertSame(launcher.getDragLayer(), icon.mFolder.getParent());
        // Tapping the overlay closes the folder, detaching both the overlay and the folder.
        overlay.performClick();
        idle(400);
        assertNull(overlay.getParent());
        assertNull(icon.mFolder.getParent());

        String label = app().getString(R.string.app_name);
        allApps.performClick();
        idle(400);
        // Resets the layout-request flag, so the check below can only pass if adding the app
        // requests a new layout.
        shadowOf(icon).setDidRequestLayout(false);
        // Long-pressing this app in the drawer adds it to the folder.
        find(launcher.mAppsCustomizeContent, TextView.class, label).performLongClick();
        TextView item = find(icon.mFolder, TextView.class, label);
        // The new item starts hidden and is tracked in mHiddenItems until its 500 ms reveal
        // finishes.
        assertEquals(View.INVISIBLE, item.getVisibility());
        assertEquals(1, icon.mHiddenItems.size());
        idle(500);
        assertEquals(View.VISIBLE, item.getVisibility());
        assertTrue(icon.mHiddenItems.isEmpty());
        assertTrue(shadowOf(icon).didRequestLayout());

        item.performLongClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's text field is found by type.
        find(rename.getWindow().getDecorView(), EditText.class, null).setText("Mine");
        press(rename, BUTTON_POSITIVE);
        assertEquals("Mine", item.getText().toString());
        // The rename reaches both the label and the last item in the folder's data.
        assertEquals("Mine", icon.mInfo.contents.get(icon.mInfo.contents.size() - 1).title);
        androidx.appcompat.app.AlertDialog icons = (androidx.appcompat.app.AlertDialog) dialog();
        assertTrue(icons.isShowing());
        // Renaming is followed by an AppCompat icon chooser with a single entry.
        assertEquals(1, icons.getListView().getAdapter().getCount());
    }

    /**
     * Registers a widget provider with the given label and a 100 by 100 minimum size. The info is
     * returned so a test can set more fields, such as preview or configure, after registering it.
     */
    static AppWidgetProviderInfo provider(String name) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app(), name);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = app().getPackageName();
        info.providerInfo.nonLocalizedLabel = name;
        info.providerInfo.applicationInfo = app().getApplicationInfo();
        info.minWidth = info.minHeight = 100;
        shadowOf(AppWidgetManager.getInstance(app())).addInstalledProvider(info);
        return info;
    }

    @Test
    public void widgetListAddsOwnAndAppWidgets() throws Exception {
        AppWidgetProviderInfo info = provider("Notes");
        provider("Plain");
        // Only Notes gets a preview image; Plain keeps none.
        info.previewImage = R.drawable.folder_icon_bg;
        start();
        launcher.mWorkspace.performLongClick();
        button(R.string.edit_widgets).performClick();
        WidgetsContainerView widgets = (WidgetsContainerView) launcher.mWidgetsView;
        await(() -> !widgets.isEmpty());
        ViewGroup list = (ViewGroup) widgets.getChildAt(0);
        // The list shows the launcher's own widgets first, one per span entry, then Notes, then
        // Plain, which gives n + 2 rows.
        int n = WidgetsContainerView.OS_WIDGET_SPANS.length;
        assertEquals(n + 2, list.getChildCount());
        ViewGroup own = (ViewGroup) list.getChildAt(1), row = (ViewGroup) list.getChildAt(n);
        // An own widget shows the default widget icon.
        assertEquals(R.drawable.ic_widget_default, shadowOf(((ImageView) own.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // A provider with a preview shows that preview.
        assertEquals(R.drawable.folder_icon_bg, shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // A provider without a preview shows the platform's default app icon.
        assertEquals(android.R.drawable.sym_def_app_icon,
                shadowOf(((ImageView) ((ViewGroup) list.getChildAt(n + 1)).getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The label is the provider name followed by its cell size.
        assertEquals("Notes 2 × 2", ((TextView) row.getChildAt(1)).getText().toString());
        // Long-pressing a provider row throws.
        assertThrows(UnsupportedOperationException.class, row::performLongClick);

        own.performClick();
        DragView drag = find(launcher.getDragLayer(), DragView.class, null);
        // Clicking an own widget raises a drag view, which drops back to z 0 once the posted step
        // runs.
        assertTrue(drag.getTranslationZ() > 0);
        idle(0);
        assertEquals(0, drag.getTranslationZ(), 0);
        idle(500);
        // After 500 ms the drag view is gone and the launcher is back on the workspace, with the
        // widget list and overlay hidden.
        assertNull(drag.getParent());
        assertEquals(Launcher.State.WORKSPACE, launcher.mState);
        assertEquals(View.GONE, widgets.getVisibility());
        assertEquals(View.GONE, Launcher.getWidgetsOverlay(launcher).getVisibility());
        assertNotNull(find(launcher.mWorkspace, ClockIos4x2Widget.class, null));
        for (int i = 0; i < n; i++) {
            // Each own widget entry places exactly one more item in the workspace cells.
            int before = count(launcher.mWorkspace, CellLayout.LayoutParams.class);
            list.getChildAt(i).performClick();
            idle(500);
            assertEquals(before + 1, count(launcher.mWorkspace, CellLayout.LayoutParams.class));
        }

        // Three tries of the Notes provider. A cancelled bind leaves the WIDGETS state. An OK bind
        // with no configure activity lands on WORKSPACE. With a configure activity set, it waits
        // in WIDGETS_SPRING_LOADED.
        for (int pass = 0; pass < 3; pass++) {
            if (pass == 2) info.configure = new ComponentName(app(), "NotesSetup");
            button(R.string.edit_widgets).performClick();
            list.getChildAt(n).performClick();
            // Binding a provider first asks the system for permission, through an activity started
            // for a result.
            Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
            assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
            shadowOf(launcher).receiveResult(bind, pass == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
            idle(0);
            assertEquals(pass == 0 ? Launcher.State.WIDGETS : pass == 1 ? Launcher.State.WORKSPACE
                    : Launcher.State.WIDGETS_SPRING_LOADED, launcher.mState);
        }
        // Only the OK bind without configuration has added a host view so far.
        assertEquals(1, count(launcher.mWorkspace, AppWidgetHostView.class));
        // A successful configure result then adds the pending widget.
        launcher.onActivityResult(Launcher.REQUEST_CREATE_APPWIDGET, Activity.RESULT_OK, null);
        idle(0);
        assertEquals(2, count(launcher.mWorkspace, AppWidgetHostView.class));
    }

    /** Counts the views of a type, or (for CellLayout.LayoutParams) the items placed in cells. */
    static int count(View v, Class<?> type) {
        // A view counts once if it is of the type or its layout params are, then its descendants
        // are added recursively.
        int n = type.isInstance(v) || type.isInstance(v.getLayoutParams()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), type);
        return n;
    }

    @Test
    public void editPanelButtons() throws Exception {
        start();
        launcher.mWorkspace.performLongClick();
        button(R.string.edit_widgets).performClick();
        // By 3100 ms, a failure alert for the widget panel has been shown.
        idle(3100);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.download_widget_fail), shadowOf(failed).getMessage().toString());
        press(failed, BUTTON_POSITIVE);
        idle(0);
        // Confirming the alert goes back to the workspace and hides the widget view.
        assertEquals(Launcher.State.WORKSPACE, launcher.mState);
        assertEquals(View.GONE, launcher.mWidgetsView.getVisibility());

        button(R.string.edit_system_settings).performClick();
        idle(0);
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
        button(R.string.edit_default_launcher).performClick();
        // Making this the default launcher asks first; OK opens the home settings screen.
        press(dialog(), BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_HOME_SETTINGS, next().getAction());

        File base = new File(FileUtil.getBaseBackupPath());
        base.mkdirs();
        // A plain file named "bad" sits in the backup folder before the backups run.
        assertTrue(new File(base, "bad").createNewFile());
        // An empty name keeps the dialog open with an empty-name toast. "bad" shows the failed
        // toast. "home1" succeeds. Null cancels.
        for (String name : new String[]{"", "bad", "home1", null}) {
            button(R.string.edit_backup).performClick();
            Dialog d = dialog();
            if (name != null) ((EditText) d.findViewById(R.id.backup_name_edit)).setText(name);
            press(d, name == null ? BUTTON_NEGATIVE : BUTTON_POSITIVE);
            assertEquals("".equals(name), d.isShowing());
            if (!"home1".equals(name) && name != null) assertEquals(app().getString(name.isEmpty() ? R.string.backup_name_empty
                    : R.string.backup_failed), ShadowToast.getTextOfLatestToast());
            // Dismissed each round so the next dialog() call returns the new backup dialog.
            d.dismiss();
        }
        // The failed "bad" backup leaves no file by that name behind.
        assertFalse(new File(base, "bad").exists());
        assertTrue(new File(base, "home1/shared_prefs").isDirectory());

        button(R.string.edit_delete_page).performClick();
        // The first page holds items, so deleting it is refused with a toast.
        assertEquals(app().getString(R.string.page_not_empty), ShadowToast.getTextOfLatestToast());
        button(R.string.edit_add_page).performClick();
        idle(0);
        View added = launcher.mWorkspace.getPageAt(1);
        long t = SystemClock.uptimeMillis();
        // A leftward drag, from x 300 to x 60 in steps 10 ms apart, moves to the newly added page.
        float[] xs = {300, 220, 140, 60};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], 100, 0));
        }
        idle(400);
        // The workspace settles on page 1, the new empty page.
        assertEquals(1, launcher.mWorkspace.getNextPage());
        button(R.string.edit_delete_page).performClick();
        idle(500);
        // Deleting the empty page removes it after 500 ms, leaves one page and clears
        // mRemovingPage.
        assertEquals(-1, launcher.mWorkspace.indexOfChild(added));
        assertEquals(1, launcher.mWorkspace.getChildCount());
        assertFalse(launcher.mWorkspace.mRemovingPage);
    }

    @Test
    public void restartDialogsLeaveAFlagForTheNextStart() throws Exception {
        // Clears the analytics events recorded so far, so the check after the second start only
        // sees this test's events.
        MobclickAgent.events.clear();
        start();
        // An empty apps update brings up the restart dialog; OK kills the process.
        launcher.bindAppsUpdated(new ArrayList<>());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        press(d, BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // With the drawer emptied, opening it shows another restart alert.
        launcher.mAppsCustomizeContent.removeAllViews();
        launcher.findViewById(R.id.all_apps_button).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        // The flags are written on the store's own handler thread, so its looper is run before the
        // flags are read.
        shadowOf(PrefsStore.getInstance(launcher).handler.getLooper()).idle();
        assertTrue(prefs().getBoolean("load_allApps_fail", false) && prefs().getBoolean("drawer_open_blank", false));
        // The second launch reports both flags as events, then removes them.
        start();
        assertTrue(MobclickAgent.events.containsAll(Arrays.asList("load_allApps_fail", "drawer_open_blank")));
        assertFalse(prefs().contains("load_allApps_fail") || prefs().contains("drawer_open_blank"));
    }

    @Test
    public void searchAsksForUsageAccessUntilDenied() throws Exception {
        start();
        // Marks usage stats access as not granted for this app.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        View search = launcher.findViewById(R.id.search_bar);
        search.performClick();
        Dialog d = dialog();
        // Clears earlier starts, so next() returns the intent from the positive press.
        shadowOf(app()).clearNextStartedActivities();
        press(d, BUTTON_POSITIVE);
        Intent usage = next();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", usage.getAction());
        // NEW_TASK is set on the settings intent.
        assertTrue((usage.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(d.isShowing());
        search.performClick();
        d = dialog();
        press(d, BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        // Choosing negative records the denial.
        assertTrue(prefs().getBoolean(Launcher.PREF_USAGE_ACCESS_DENIED, false));
        search.performClick();
        // After the denial, clicking search shows no new dialog.
        assertSame(d, dialog());
    }

    @Test
    public void contentChangesRedrawUnreadCountsAndReloadTheDesktop() throws Exception {
        start();
        Handler handler = Launcher.getHandler(launcher);
        ShadowLooper looper = shadowOf(getMainLooper());
        // Two change notifications in a row for the unread count URI.
        app().getContentResolver().notifyChange(Launcher.GMAIL_URI, null);
        app().getContentResolver().notifyChange(Launcher.GMAIL_URI, null);
        looper.runOneTask();
        looper.runOneTask();
        // After two main-looper tasks, an unread-count message is pending.
        assertTrue(handler.hasMessages(Launcher.MSG_GMAIL_UNREAD));
        looper.runOneTask();
        // One more task handles it, and no second unread-count message is left queued.
        assertFalse(handler.hasMessages(Launcher.MSG_GMAIL_UNREAD));
        FolderIcon folder = find(launcher.mWorkspace, FolderIcon.class, null);
        app().getContentResolver().notifyChange(LauncherAppState.FAVORITES_URI, null);
        // A change to the favorites URI reloads the desktop, which rebuilds the workspace folder
        // as a new view.
        await(() -> find(launcher.mWorkspace, FolderIcon.class, null) != folder);
    }
}
