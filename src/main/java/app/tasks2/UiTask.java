/*
 * Runs one UI or background action picked by an integer kind, so a single Runnable type can be
 * posted to views, handlers or executors for many unrelated jobs. The constructor stores the
 * target and the kind, and run() switches on the kind, casts the target to the type that branch
 * expects, and acts on it. A target whose type does not match its kind fails the cast when run()
 * executes. Kind 17 reposts the same instance every second, and kind 1 or any kind not listed
 * falls to the default branch, which commits a SharedPreferences.Editor.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Process;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import panel.PanelHolder;

import ads.AdIdHelper;

import com.android.billingclient.api.s_2;
import com.da.config.AdMobBean;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.theme.store.ThemeApplyActivity;
import com.launcher.theme.store.ThemeLatestView;
import com.launcher.theme.store.WallpaperLocalView;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.DraggableGridViewPager;
import com.model.creative.draggablegridviewpager.GridPageHolder;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.notificationtoolbar.OverlayService;
import com.launcher.theme.store.RippleView;
import com.model.creative.widget.clock.ClockView;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.LongPressChecker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import billing.BillingQueryParams;
import refs.ActivityRef;
import bean.ThemeEntry;
import refresh.RefreshRunnable;
import ads.AdPlacement;
import purchases.BillingClientWrapper;
import indicator.LoadingIndicatorStyle;
import teaching.TeachingAnimationListener;
import util.SettingsUtil;
import flags.FlagHolder;
import preview.PreviewHolder;
import clock.DateClockView;
import clock.IntentButton;

public final class UiTask implements Runnable {
    /**
     * Selects the switch branch in run(); fixed at construction, so one instance always performs
     * the same action.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match what the branch for
     * kind expects.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public UiTask(Object target, int taskType) {
        this.kind = taskType;
        this.target = target;
    }

	@Override
	public final void run() {
	    // Hour starts at 12; the clock branches always overwrite it from Calendar before use.
	    int minute, hour = 12;
        Object task = target;
        switch (kind) {
            // Rebuilds the theme list: the existing list is cleared, or a new one is made if none
            // exists, before anything is added.
            case 20:
                WallpaperLocalView view = ((WallpaperLocalView) task);
                ArrayList result = view.themes;
                if (result != null) {
                    result.clear();
                } else {
                    view.themes = new ArrayList<>();
                }
                // Each query adds matching activities for one theme or icon-pack format; any
                // exception or OutOfMemoryError ends the queries early and the list keeps whatever
                // was added before the failure.
                try {
                    PackageManager pm = view.context.getPackageManager();

                    view.addThemes(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));

                    view.addThemes(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));

                    view.addThemes(pm, pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));

                    Intent iconPackIntent = new Intent("android.intent.action.MAIN");
                    iconPackIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    view.addThemes(pm, pm.queryIntentActivities(iconPackIntent, 0));

                    Intent themeIntent = new Intent("android.intent.action.MAIN");
                    themeIntent.addCategory("com.anddoes.launcher.THEME");
                    view.addThemes(pm, pm.queryIntentActivities(themeIntent, 0));
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                }
                // Copy each theme's bundled wallpaper drawable to its local file
                for (ThemeEntry bean : (ArrayList<ThemeEntry>) view.themes) {
                    // Each theme gets its own try block, so a failure copying one wallpaper does
                    // not stop the rest of the loop.
                    InputStream is = null;
                    BufferedOutputStream bos = null;
                    FileOutputStream fos = null;
                    try {
                        Context themeContext = view.context.createPackageContext(bean.packageName, 2);
                        Resources themeResources = themeContext.getResources();
                        // getIdentifier returns 0 when a resource is missing, so themes without a
                        // "theme_wallpaper" string, or whose named drawable is absent, are
                        // skipped.
                        int id = themeResources.getIdentifier("theme_wallpaper", "string", bean.packageName);
                        if (id > 0) {
                            // The string resource holds the name of a drawable, so a second lookup
                            // resolves that name to the drawable's id.
                            id = themeResources.getIdentifier(themeResources.getString(id), "drawable", bean.packageName);
                            if (id > 0) {
                                is = themeResources.openRawResource(id);
                                fos = new FileOutputStream(new File(bean.wallpaperPath));
                                bos = new BufferedOutputStream(fos);
                                // Copies one byte per iteration while at least 1024 bytes report
                                // available, then the second loop reads the remainder until read()
                                // returns -1.
                                while (is.available() >= 1024) {
                                    bos.write(is.read());
                                }
                                int b2 = -1;
                                while ((b2 = is.read()) != -1) {
                                    bos.write(b2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The buffered stream is closed before the file stream it wraps, so
                        // buffered bytes are flushed before the file closes.
                        SettingsUtil.closeInput(is);
                        SettingsUtil.closeOutput(bos);
                        SettingsUtil.closeOutput(fos);
                    }
                }
                break;
            case 19:
                ThemeLatestView latestView = (ThemeLatestView) task;
                try {
                    int i = ThemeLatestView.TIMEOUT_SECONDS;
                    // Dismisses the progress dialog only when it exists and is still showing.
                    if (latestView.progressDialog != null && latestView.progressDialog.isShowing()) {
                        latestView.progressDialog.dismiss();
                    }
                    ArrayList resultLatest = latestView.themes;
                    // A non-null but empty list means nothing arrived before this task ran, so the
                    // time-out toast appears; a null list shows no toast.
                    if (resultLatest != null && resultLatest.size() <= 0) {
                        Toast.makeText(latestView.context, "Time out, please check later",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case 18:
                // The target wraps the activity; the ThemeApplyActivity is reached through the
                // host field.
                ThemeApplyActivity applyActivity = (ThemeApplyActivity) ((ActivityRef) task).host;
                String[] names = ThemeApplyActivity.NAMES;
                applyActivity.applyTheme();
                break;
            case 17:
                ClockView clock = (ClockView) task;
                // Posts the tick runnable only when both it and the handler exist; the repost
                // below happens either way.
                if (clock.tick != null) {
                    if (clock.handler != null) {
                        clock.handler.post(clock.tick);
                    }
                }
                try {
                    // Reschedules this same instance on the view after 1000 ms, so the tick
                    // repeats once per second; a failed post ends the cycle.
                    clock.postDelayed(this, 1000);
                } catch (Exception e) {
                }
                break;
            case 16:
                int minute1 = Calendar.getInstance().get(Calendar.MINUTE);
                IntentButton ic = (IntentButton) task;
                if (DateFormat.is24HourFormat(ic.getContext())) {
                    // In 24-hour mode HOUR_OF_DAY gives 0 to 23.
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    // HOUR gives 0 to 11, and 0 is shown as 12; for example 12:30 in 12-hour mode
                    // yields 0 from Calendar and shows "12".
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                // Dividing by 10 and taking the remainder pads to two digits: hour 9 becomes "0"
                // and "9", giving "09"; minute 5 gives "05".
                ic.hourText.setText("" + (hour/10)  + (hour%10));
                ic.minuteText.setText("" + (minute1/10)  + (minute1%10));
                Locale locale2 = Locale.ENGLISH;
                // Locale.ENGLISH keeps weekday and month names in English whatever the device
                // locale is.
                SimpleDateFormat weekFormat2 = new SimpleDateFormat("EEEE", locale2);
                Date date2 = new Date(System.currentTimeMillis());
                ic.weekText.setText(weekFormat2.format(date2));
                ic.dateText.setText(new SimpleDateFormat("MMMM dd", locale2).format(date2));
                break;
            case 15:
                // Same formatting as kind 16, applied to a DateClockView.
                minute = Calendar.getInstance().get(Calendar.MINUTE);
                DateClockView clockLittle = (DateClockView) task;
                if (DateFormat.is24HourFormat(clockLittle.getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                clockLittle.hourText.setText("" + (hour/10)  + (hour%10));
                clockLittle.minuteText.setText("" + (minute/10)  + (minute%10));
                Locale locale = Locale.ENGLISH;
                SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE", locale);
                Date date = new Date(System.currentTimeMillis());
                clockLittle.weekText.setText(weekFormat.format(date));
                clockLittle.dateText.setText(new SimpleDateFormat("MMMM dd", locale).format(date));
                break;
            case 14:
                PreviewHolder previewHolder=(PreviewHolder)task;
                PreviewActivity ctx=(PreviewActivity)previewHolder.activity;
                // Sets the live wallpaper first and marks the activity applied only after that
                // call returns.
                MainActivity.setLiveWallpaper(ctx);
                ((PreviewActivity)previewHolder.activity).applied=true;
                break;
            case 13:
                FlagHolder flagHolder=(
                        FlagHolder)task;
                flagHolder.flag=true;
                break;
            case 12:
                int duration = TeachingView.DURATION;
                TeachingView tv = (TeachingView) task;
                tv.getClass();
                // Does nothing unless the launcher-wide teaching flag is set.
                if (Launcher.isShowTeachingView) {
                    if (tv.firstHint != null) {
                        // Hides the hint texts and arrow and shows the finger, page, animated view
                        // and tip for this step.
                        tv.firstHint.setVisibility(View.GONE);
                    }
                    if (tv.secondHint != null) {
                        tv.secondHint.setVisibility(View.GONE);
                    }
                    if (tv.fingerView != null) {
                        tv.fingerView.setVisibility(View.VISIBLE);
                    }

                    if (tv.arrowView != null) {
                        tv.arrowView.setVisibility(View.GONE);
                    }
                    if (tv.pageView != null) {
                        tv.pageView.setVisibility(View.VISIBLE);
                    }
                    if (tv.animatedView != null) {
                        tv.animatedView.setVisibility(View.VISIBLE);
                    }

                    if (tv.tipText != null) {
                        tv.tipText.setVisibility(View.VISIBLE);
                    }
                    if (tv.fingerView != null) {
                        // Resets the finger's translation to zero so each run starts from the same
                        // position.
                        tv.fingerView.setTranslationX(0);
                        tv.fingerView.setTranslationY(0);
                    }

                    // Loads the animation once and reuses it; a reused one is cancelled first so a
                    // running cycle is stopped before restarting.
                    if (tv.animation == null) {
                        tv.animation = AnimationUtils
                                .loadAnimation(tv.getContext(), R.anim.teaching_guide_anim);
                    } else {
                        tv.animation.cancel();
                    }
                    Animation animation1 = tv.animation;
                    if (animation1 != null) {
                        // A new listener is attached on every run, replacing the previous one.
                        animation1.setAnimationListener(new TeachingAnimationListener(tv));
                    }
                    if (tv.animatedView != null) {
                        tv.animatedView.startAnimation(tv.animation);
                    }
                }
                break;
            case 11:
                LoadingIndicatorStyle style = AVLoadingIndicatorView.DEFAULT_INDICATOR;
                AVLoadingIndicatorView avl = (AVLoadingIndicatorView) task;
                avl.getClass();
                // Hides the loading indicator.
                avl.setVisibility(View.GONE);
                break;
            case 10:
                BillingClientWrapper bw = (BillingClientWrapper) task;
                // Does nothing when the client field is null.
                if (bw.client != null && bw.client != null) {
                    //查询历史购买
                    BillingQueryParams billingQueryParams = new BillingQueryParams(2);
                    // The first query asks for product type "inapp"; a second one for "subs" is
                    // sent only when the client's answer for "subscriptions" compares equal to 0.
                    billingQueryParams.productType = "inapp";
                    s_2 queryParams = new s_2(billingQueryParams);
                    // This task instance is passed into the callback objects for both queries.
                    bw.client.e(queryParams, new s_2(this, 13));
                    if (bw.client.a("subscriptions").a == 0) {
                        BillingQueryParams billingQueryParams2 = new BillingQueryParams(2);
                        billingQueryParams2.productType = "subs";
                        s_2 queryParams2 = new s_2(billingQueryParams2);
                        bw.client.e(queryParams2, new PanelHolder(this, 11));
                    }
                }
                break;
            case 9:
                ((RippleView) task).invalidate();
                break;
            case 8:
                try {
                    // Stores the looked-up id in a static field; on failure the stack trace is
                    // printed and the field keeps its previous value.
                    AdIdHelper.advertisingId = (String) (AdIdHelper.query(((Context) task)).value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                ControlCenterPanel cc = (ControlCenterPanel) task;
                // A measure spec of 0 is UNSPECIFIED with size 0, so the container measures at its
                // natural width.
                cc.tileContainer.measure(0, 0);

                int max = cc.tileContainer.getMeasuredWidth();

                ViewGroup.LayoutParams lp = cc.tileBackground.getLayoutParams();
                // Sizes the tile background to match the container's measured width.
                lp.width = max;
                cc.tileBackground.setLayoutParams(lp);
                break;
            case 6:
                // Lowers the priority of whichever thread runs this task, and it stays lowered
                // after the wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable)task).run();
                break;
            case 5:
                OverlayService ov = (OverlayService) task;
                // Fetches the window manager lazily on first use.
                if (ov.windowManager == null) {
                    ov.windowManager = (WindowManager) ov.getSystemService(Context.WINDOW_SERVICE);
                }
                if (ov.overlayView != null) {
                    try {
                        // Each window is removed and then added again; removal failures are caught
                        // separately so the add is still tried when the view was not attached.
                        ov.windowManager.removeView(ov.overlayView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ov.windowManager.addView(ov.overlayView, ov.overlayView.getLayoutParams());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ov.controlCenter != null) {
                    ov.controlCenter.getClass();
                    try {
                        ov.controlCenter.windowManager.removeView(ov.controlCenter);
                    } catch (Exception e) {
                    }
                    // Set invisible before being re-added, then the posted refresh task runs after
                    // the add.
                    ov.controlCenter.setVisibility(View.INVISIBLE);
                    try {
                        ov.controlCenter.windowManager.addView(ov.controlCenter, ov.controlCenter.getLayoutParams());
                    } catch (Exception e) {
                    }
                    ov.controlCenter.post(new RefreshRunnable(ov.controlCenter, 7));
                }
                if (ov.notificationCenter != null) {
                    ov.notificationCenter.getClass();
                    try {
                        ov.notificationCenter.windowManager.removeView(ov.notificationCenter);
                    } catch (Exception e) {
                    }
                    ov.notificationCenter.setVisibility(View.INVISIBLE);
                    try {
                        ov.notificationCenter.windowManager.addView(ov.notificationCenter, ov.notificationCenter.getLayoutParams());
                    } catch (Exception e) {
                    }
                    ov.notificationCenter.post(new RefreshRunnable(ov.notificationCenter, 6));
                }
                break;
            case 4:
                ((AdMobBean) task).loadAd(AdPlacement.DEFAULT);
                break;
            case 3:
                LongPressChecker checker = (LongPressChecker) task;
                // All checks must pass before performLongClick runs, since it is last in the &&
                // chain; when it returns true, pressed state is cleared and the flag makes later
                // runs skip the long click while it stays true.
                if (checker.view.isLongClickable() && checker.view.getParent() != null && checker.view.hasWindowFocus() && !checker.hasPerformedLongPress
                        && checker.view
                        .performLongClick()) {
                    checker.view.setPressed(false);
                    checker.hasPerformedLongPress = true;
                }
                break;
            case 2:
                GridPageHolder gridPageHolder=DraggableGridViewPager.HOLDER;
                ((DraggableGridViewPager)task).snapToPage(0);
                break;
            case 0:
                ActivityHolder activityHolder=(ActivityHolder)task;
                ((WallpaperWallPreviewActivity)activityHolder.activity).binding.progressView.setVisibility(View.GONE);
                ((WallpaperWallPreviewActivity)activityHolder.activity).binding.countText.setText(
                        ((WallpaperWallPreviewActivity)activityHolder.activity).getResources().
                        getString(2131953676, ((WallpaperWallPreviewActivity)activityHolder.activity).wallpapers.size()));
                ((WallpaperWallPreviewActivity)activityHolder.activity).adapter.notifyDataSetChanged();
                ((WallpaperWallPreviewActivity)activityHolder.activity).binding.listView.controller.ready = true;
                break;
            default:
                ((SharedPreferences.Editor) task).commit();
                break;
        }
	}
}
