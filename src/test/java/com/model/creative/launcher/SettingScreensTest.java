/*
 * Drives the launcher's settings screens under Robolectric and checks what each tapped preference
 * leads to: the dialog it opens, the preference it writes and the activity it starts. open builds
 * a screen, click taps a preference and takes the newest alert dialog, and assertClosed presses a
 * button and checks that the dialog went away, so each step reads as tap, answer, check. The Prime
 * purchase, the lock screen's fingerprint path and the used-apps picker each get their own test,
 * built on the shared preferences and the helpers imported from LauncherJobsTest.
 */
package com.model.creative.launcher;

import static android.content.DialogInterface.*;
import static com.model.creative.launcher.LauncherJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.theme.store.KKStoreTabHostActivity;
import com.launcher.theme.store.RippleView;
import com.model.creative.launcher.locker.ChooseLockPattern;
import com.model.creative.launcher.setting.pref.DesktopPrefActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The settings screens' dialogs, the Prime screen's purchase, the lock screen and the used-apps picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * setup() takes the activity through create, start and resume, so the preference list is built
     * before a test looks up keys in it.
     */
    static <T extends PreferenceActivity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps a preference and returns the dialog it opened. */
    static AlertDialog click(PreferenceActivity screen, String key) {
        screen.findPreference(key).performClick(screen.getPreferenceScreen());
        // Returns whichever dialog was shown last, so a preference that opens no dialog hands back
        // the dialog of an earlier tap.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void assertClosed(AlertDialog d, int which) {
        press(d, which);
        // The dialog must no longer be showing, which proves the button dismissed it and was not
        // ignored.
        assertFalse(d.isShowing());
    }

    static ShadowActivity.IntentForResult assertOverlayScreen(PreferenceActivity screen) {
        // Each call consumes one started activity, so it must follow exactly one tap that started
        // the overlay screen.
        ShadowActivity.IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2112, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The data URI must carry this app's package name, so the permission screen opens for this
        // app.
        assertEquals("package:" + app().getPackageName(), overlay.intent.getDataString());
        return overlay;
    }

    @Test
    public void launcherSettingDialogs() {
        LauncherSetting s = open(LauncherSetting.class);
        View row = find(s.getListView(), TextView.class, s.getString(R.string.pref_security));
        while (row.getParent() != s.getListView()) row = (View) row.getParent();
        assertEquals(800, row.animate().getDuration());
        // Confirming the security dialog should store lock type 102, and pref_restore at the end
        // must remove that key again.
        press(click(s, "pref_common_security_and_privacy"), BUTTON_POSITIVE);
        assertEquals(102, prefs().getInt("pref_lock_type", 0));
        assertClosed(click(s, "pref_badges"), BUTTON_NEGATIVE);
        assertClosed(click(s, "pref_badges"), BUTTON_POSITIVE);
        // Only the positive badge button starts an activity: the notification listener settings
        // with FLAG_ACTIVITY_NEW_TASK set.
        Intent badges = next();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, badges.getAction());
        assertTrue((badges.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertClosed(click(s, "pref_overlay"), BUTTON_POSITIVE);
        assertOverlayScreen(s);
        // The negative overlay button only closes the dialog and starts nothing.
        assertClosed(click(s, "pref_overlay"), BUTTON_NEGATIVE);
        CheckBoxPreference full = (CheckBoxPreference) s.findPreference(LauncherSetting.PREF_FULL_SCREEN);
        AlertDialog confirm = click(s, LauncherSetting.PREF_FULL_SCREEN);
        // The box stays unchecked while the confirmation is open, and only the positive button
        // checks it.
        assertFalse(full.isChecked());
        press(confirm, BUTTON_POSITIVE);
        assertTrue(full.isChecked());
        press(click(s, "pref_tutorial"), BUTTON_POSITIVE);
        assertTrue(Launcher.isShowTeachingView);
        // The flag is static, so it is reset here and later tests in the same process do not see
        // it set.
        Launcher.isShowTeachingView = false;
        press(click(s, "pref_prime"), BUTTON_POSITIVE);
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), next().getComponent().getClassName());
        press(click(s, "pref_rate"), BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app().getPackageName(), next().getDataString());
        press(click(s, "pref_restore"), BUTTON_POSITIVE);
        // Restoring the defaults removes the lock type written at the start.
        assertFalse(prefs().contains("pref_lock_type"));
    }

    @Test
    public void desktopAndDrawerSettingDialogs() {
        DesktopPrefActivity desktop = open(DesktopPrefActivity.class);
        CheckBoxPreference lock = (CheckBoxPreference) desktop.findPreference(DesktopPrefActivity.PREF_DESKTOP_LOCK);
        press(click(desktop, DesktopPrefActivity.PREF_DESKTOP_LOCK), BUTTON_POSITIVE);
        assertTrue(lock.isChecked());
        press(click(desktop, "pref_desktop_restore"), BUTTON_POSITIVE);
        // Restoring the desktop defaults unchecks the lock that was turned on above.
        assertFalse(lock.isChecked());
        assertClosed(click(desktop, "pref_desktop_overlay"), BUTTON_POSITIVE);
        assertOverlayScreen(desktop);
        assertClosed(click(desktop, "pref_desktop_overlay"), BUTTON_NEGATIVE);
        assertClosed(click(desktop, "pref_fonts"), BUTTON_NEGATIVE);

        ABCDrawerPrefActivity drawer = open(ABCDrawerPrefActivity.class);
        // Expected request codes for the positive, neutral and negative buttons, where 0 means no
        // lock screen was started. For i = 1 the neutral button expects 1108 when
        // Utilities.IS_IOS_LAUNCHER is set and 1102 otherwise.
        int[] codes = {1107, Utilities.IS_IOS_LAUNCHER ? 1108 : 1102, 0};
        int[] buttons = {BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};
        for (int i = 0; i < 3; i++) {
            assertClosed(click(drawer, "pref_hidden_apps_lock"), buttons[i]);
            ShadowActivity.IntentForResult lockScreen = shadowOf(drawer).getNextStartedActivityForResult();
            // A missing start is mapped to 0, so the negative button passes only when nothing was
            // started.
            assertEquals(codes[i], lockScreen == null ? 0 : lockScreen.requestCode);
            if (lockScreen != null) assertEquals(ChooseLockPattern.class.getName(), lockScreen.intent.getComponent().getClassName());
        }
        AlertDialog animation = click(drawer, ABCDrawerPrefActivity.PREF_DRAWER_ANIMATION);
        // Picks the list item at position 1, which the positive button then saves as "slide".
        animation.getListView().performItemClick(null, 1, 1);
        assertClosed(animation, BUTTON_POSITIVE);
        assertEquals("slide", prefs().getString(ABCDrawerPrefActivity.PREF_DRAWER_ANIMATION, null));
        press(click(drawer, "pref_drawer_restore"), BUTTON_POSITIVE);
        // Restoring the drawer defaults sets the animation back to "fade".
        assertEquals("fade", prefs().getString(ABCDrawerPrefActivity.PREF_DRAWER_ANIMATION, null));
    }

    /** The ripple of the buy button runs its frames, then the purchase is asked for. */
    static void buy(RippleView button) {
        button.performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The ripple is drawn eleven times so that its frames run, and the purchase is only asked
        // for after that.
        for (int i = 0; i < 11; i++) button.draw(canvas);
        idle(0);
    }

    @Test
    public void primeIsBoughtOnlyThroughPlayByAnUnpaidUser() {
        ABCPrimeFeaturesPrefActivity prime = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup().get();
        RippleView button = prime.findViewById(R.id.prime_buy);
        buy(button);
        // With no Play store installed, buying shows the not-installed dialog and logs
        // click_pay_no_gp.
        AlertDialog noPlay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.google_play_not_installed), shadowOf(noPlay).getMessage().toString());
        assertTrue(MobclickAgent.events.contains("click_pay_no_gp"));
        // Installing the Play store package lets the second attempt reach the billing manager.
        install("com.android.vending");
        buy(button);
        AlertDialog starting = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.prime_purchase_starting), shadowOf(starting).getMessage().toString());
        assertEquals("creative_launcher_pro_onetime_buy", prime.mBillingManager.mRequestedProduct);
        // After 10000 ms of idle time, the purchase-starting dialog has closed.
        idle(10000);
        assertFalse(starting.isShowing());
        prime.mBillingManager.completePurchase();
        assertTrue(KKStoreTabHostActivity.isPrime(prime));
        // Clearing the recorded product lets the third attempt show that no new request was made.
        prime.mBillingManager.mRequestedProduct = null;
        buy(button);
        assertEquals(app().getString(R.string.prime_already_purchased), ShadowToast.getTextOfLatestToast());
        assertNull(prime.mBillingManager.mRequestedProduct);
        // The latest dialog is still the same one, so a user who already has Prime gets only a
        // toast and no new dialog.
        assertSame(starting, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lockScreenListensForAFingerprintOnceCryptoIsReady() throws Exception {
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // The fake hardware with one enrolled fingerprint is what makes the lock screen listen for
        // a fingerprint at all.
        fingerprints.setDefaultFingerprints(1);
        Robolectric.buildActivity(ChooseLockPattern.class).setup();
        // Joins the thread named FingerprintLogic:InitThread so that crypto setup has finished
        // before a successful read is faked.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("FingerprintLogic:InitThread")) t.join();
        fingerprints.authenticationSucceeds();
        idle(0);
        assertTrue(prefs().getBoolean("pref_lock_fingerprint", false));
        assertEquals(app().getString(R.string.lock_fingerprint_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedAppsPickerLeavesOutTheHotseat() throws Exception {
        ComponentName dialer = install("com.example.dialer", Intent.ACTION_DIAL);
        // The dialer is stored as already chosen, so the test can check that the picker drops it
        // both from the list and from select.
        prefs().edit().putStringSet("pref_used_apps", Collections.singleton(dialer.flattenToString())).commit();
        IOSSelectUsedAppsActivity picker = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class).setup().get();
        View loading = IOSSelectUsedAppsActivity.getLoadingView(picker);
        // The list is read only after the loading view is gone.
        await(() -> loading.getVisibility() == View.GONE);
        ListView apps = (ListView) IOSSelectUsedAppsActivity.getAppsView(picker);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(View.VISIBLE, IOSSelectUsedAppsActivity.getConfirmView(picker).getVisibility());
        // Only one entry remains, this app's own, so the dialer is left out of the list.
        assertEquals(1, apps.getCount());
        assertEquals(app().getString(R.string.app_name), apps.getItemAtPosition(0).toString());
        assertTrue(picker.select.isEmpty());
    }
}
