/*
 * Runs the home screen activity. onCreate finds the views, connects the model, the widget host,
 * the locale check and a Gmail content observer, and onResume reapplies the drawer style, desktop
 * lock, full-screen flag and teaching view from preferences. mState drives back navigation and the
 * drawer transitions, and each transition is an AnimatorSet passed through startStateAnimation.
 * Model callbacks rebuild the hotseat, the desktop folder icons and the drawer's folder row.
 * Widgets reach a page through completeDrop, either built directly for the launcher's own kinds
 * or, for app widgets, after the bind and configure activities report back in onActivityResult.
 */
package com.model.creative.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.MutableInt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.mode.WidgetsModel;
import com.model.creative.launcher.setting.pref.DesktopPrefActivity;
import com.model.creative.launcher.widget.WidgetsContainerView;
import com.model.creative.launcher.widget.ComposeWidgetView;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.clock.ClockView;
import com.model.creative.widget.flip.FlipWidgetView;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.reveal.widget.RevealBackgroundView;
import com.umeng.analytics.MobclickAgent;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.clockwidget.ClockIconsWidget;
import app.clockwidget.ClockIos4x2Widget;
import app.clockwidget.ClockIos4x4Widget;
import app.prefs.PrefsStore;
import clock.DateClockView;
import clock.IntentButton;
import events.CalendarEventsWidget;
import photowidget.PhotoFrameView;
import app.listeners.ClickDispatcher2;
import launcherhost.LauncherHolder;

/** The home screen: desktop pages and hotseat, the app drawer, the widget list, folders and the edit panel. */
public class Launcher extends AppCompatActivity implements LauncherModel.Callbacks {
    /**
     * WIDGETS_SPRING_LOADED is set while an app widget is being bound or configured; back from
     * that state returns to the widget list.
     */
    public enum State { WORKSPACE, APPS, WIDGETS, WIDGETS_SPRING_LOADED }

    /**
     * The fields are compared one by one in checkForLocaleChange; mcc and mnc start at -1 when
     * nothing has been read.
     */
    public static class LocaleConfiguration {
        public String locale;
        public int mcc = -1;
        public int mnc = -1;
    }

    static final Uri GMAIL_URI = Uri.parse("content://com.google.android.gm");
    /**
     * The only message handleLauncherMessage consumes.
     */
    static final int MSG_GMAIL_UNREAD = 2015;
    /**
     * Identifies this launcher's widget host; widget ids allocated through mAppWidgetHost belong
     * to it.
     */
    static final int APPWIDGET_HOST_ID = 1024;
    /**
     * The request codes for the widget configure and bind activities; onActivityResult ignores any
     * other code.
     */
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_BIND_APPWIDGET = 11;
    static final String PREF_USAGE_ACCESS_DENIED = "pref_usage_access_denied";
    public static BitmapDrawable sBackgroundIconBelow;
    /**
     * Set on each resume from the drawer animation preference and read by showWorkspace to choose
     * the closing animation.
     */
    public static boolean isCircle;
    /**
     * While true, each resume adds the teaching view once and shows it again.
     */
    public static boolean isShowTeachingView;
    public State mState = State.WORKSPACE;
    public AppsCustomizePagedView mAppsCustomizeContent;
    public View mWidgetsView;
    Workspace mWorkspace;
    private DragLayer mDragLayer;
    private AppsCustomizeTabHost mAppsCustomizeTabHost;
    private View mWidgetsOverlay, mEditPanel;
    private RevealBackgroundView mRevealView;
    private LinearLayout mAppsContent, mHotseat;
    private FolderExpandLayout mFolderExpand;
    private TeachingView mTeachingView;
    private final ArrayList<FolderIcon> mFolderIcons = new ArrayList<>();
    private SharedPreferences mPrefs;
    private Handler mHandler;
    private LauncherModel mModel;
    private AppWidgetHost mAppWidgetHost;
    private LauncherStateTransitionAnimation mStateTransitionAnimation;
    /**
     * The most recent set passed to startStateAnimation; each state change replaces it.
     */
    private AnimatorSet mStateAnimation;
    private boolean mSlideDrawer;
    private Launcher$GmailContentObserver mGmailObserver;
    /**
     * Carries the widget being added across the bind and configure activities, so only one app
     * widget can be pending at a time.
     */
    private AppWidgetProviderInfo mPendingWidget;
    private int mPendingWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Messages on the main thread go to handleLauncherMessage.
        mHandler = new Handler(getMainLooper(), this::handleLauncherMessage);
        mModel = LauncherAppState.getModel(LauncherAppState.getInstance(this));
        // The activity registers itself as the model's callbacks before any views exist.
        mModel.initialize(this);
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        mStateTransitionAnimation = new LauncherStateTransitionAnimation(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mAppsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        mRevealView = findViewById(R.id.apps_reveal_background);
        mAppsContent = findViewById(R.id.apps_content);
        mFolderExpand = findViewById(R.id.folder_expand);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_pane_content);
        mWidgetsView = findViewById(R.id.widgets_view);
        mWidgetsOverlay = findViewById(R.id.widgets_overlay);
        mEditPanel = findViewById(R.id.edit_mode_panel);
        // Each creation places the launcher's 4×2 clock (kind 1 of newOsWidget) at the top-left of
        // a new first page.
        mWorkspace.addPage().addViewToCell(newOsWidget(1), 0, 0, 4, 2);
        new launcherentry.LauncherHolder(this, findViewById(R.id.all_apps_button));
        findViewById(R.id.search_bar).setOnClickListener(new ClickDispatcher2(this, 13));
        // Runs after the views are found; it may post an icon refresh to mHandler.
        checkForLocaleChange();
        // The observer also watches URIs below GMAIL_URI and is removed in onDestroy.
        mGmailObserver = new Launcher$GmailContentObserver(this, mHandler, 0);
        getContentResolver().registerContentObserver(GMAIL_URI, true, mGmailObserver);
        // A restart the user asked for last time (see ExitAppClickListener) is reported once.
        for (String flag : new String[]{"load_allApps_fail", "drawer_open_blank"}) {
            // Each flag is reported at most once, because it is removed as soon as its event is
            // sent.
            if (mPrefs.getBoolean(flag, false)) {
                MobclickAgent.onEvent(this, flag);
                mPrefs.edit().remove(flag).apply();
            }
        }
        // The terms view covers the screen until the terms are accepted.
        if (!LauncherLoadingTermsView.isAccepted(this)) mDragLayer.addView(new LauncherLoadingTermsView(this));
        mHandler.post(new AnalyticsInitRunnable(this, 1));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The host listens for widget updates only between onStart and onStop.
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only "circle" and "slide" have their own styles; any other value, including the default
        // "fade", falls back to the crossfade in showWorkspace.
        String animation = mPrefs.getString(ABCDrawerPrefActivity.PREF_DRAWER_ANIMATION, "fade");
        isCircle = "circle".equals(animation);
        mSlideDrawer = "slide".equals(animation);
        // setDesktopLocked writes the same value back and replaces the desktop's long-press
        // listener.
        setDesktopLocked(mPrefs.getBoolean(DesktopPrefActivity.PREF_DESKTOP_LOCK, false));
        if (mPrefs.getBoolean(LauncherSetting.PREF_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isShowTeachingView) {
            // The teaching view is created once and kept; later resumes only make it visible
            // again.
            if (mTeachingView == null) mDragLayer.addView(mTeachingView = new TeachingView(this, null));
            mTeachingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
        // Edits staged in the settings store are written out.
        if (PrefsStore.instance != null) PrefsStore.instance.flushPending();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        getContentResolver().unregisterContentObserver(mGmailObserver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back from spring-loaded returns to the widget list, back from the drawer or widget list
        // returns to the desktop with animation, and back on the desktop only hides the edit
        // panel.
        if (mState == State.WIDGETS_SPRING_LOADED) {
            exitSpringLoadedDragMode();
        } else if (mState != State.WORKSPACE) {
            showWorkspace(null, true);
        } else {
            mEditPanel.setVisibility(View.GONE);
        }
    }

    private boolean handleLauncherMessage(Message msg) {
        // Returning false passes other messages on to the Handler's own handleMessage.
        if (msg.what != MSG_GMAIL_UNREAD) return false;
        // The unread counts are drawn with the icons: redraw them.
        mWorkspace.invalidate();
        mHotseat.invalidate();
        return true;
    }

    /** Reads the locale saved by the last run; when it changed, the icons are reloaded and the new one saved. */
    private void checkForLocaleChange() {
        LocaleConfiguration saved = new LocaleConfiguration();
        // The file holds a UTF string followed by two ints. If the file is missing or too short,
        // the IOException resets locale to null, so the configuration counts as changed.
        try (DataInputStream in = new DataInputStream(openFileInput("launcher.preferences"))) {
            saved.locale = in.readUTF();
            saved.mcc = in.readInt();
            saved.mnc = in.readInt();
        } catch (IOException e) {
            saved.locale = null;
        }
        Configuration config = getResources().getConfiguration();
        LocaleConfiguration current = new LocaleConfiguration();
        current.locale = config.getLocales().get(0).toString();
        current.mcc = config.mcc;
        current.mnc = config.mnc;
        // For example, an unchanged locale with mcc 310 and mnc 260 on both sides returns here and
        // rewrites nothing.
        if (current.locale.equals(saved.locale) && current.mcc == saved.mcc && current.mnc == saved.mnc) return;
        if (saved.locale != null) {
            // Icons are refreshed only when an earlier record existed, so a first run does not
            // force a reload.
            mHandler.post(new ViewRemovalRunnable(1, LauncherAppState.getInstance(this).mIconCache, this));
        }
        new LauncherBackgroundThread(this, current).start();
    }

    void setDesktopLocked(boolean locked) {
        mPrefs.edit().putBoolean(DesktopPrefActivity.PREF_DESKTOP_LOCK, locked).apply();
        // Each call replaces the previous listener: a locked desktop uses
        // LauncherLongClickListener, and an unlocked one opens the edit panel on a long press.
        mWorkspace.setOnLongClickListener(locked ? new LauncherLongClickListener(this) : v -> {
            mEditPanel.setVisibility(View.VISIBLE);
            return true;
        });
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public static Handler getHandler(Launcher launcher) {
        return launcher.mHandler;
    }

    public static AnimatorSet getStateAnimation(Launcher launcher) {
        return launcher.mStateAnimation;
    }

    public static View getWidgetsOverlay(Launcher launcher) {
        return launcher.mWidgetsOverlay;
    }

    /**
     * A null icon gives a text-only label, and a null intent leaves the view with no click action.
     */
    public TextView createShortcut(CharSequence title, Bitmap icon, Intent intent) {
        TextView view = new TextView(this);
        view.setText(title);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (icon != null) view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), icon), null, null);
        if (intent != null) view.setOnClickListener(v -> startActivitySafely(intent));
        return view;
    }

    void startActivitySafely(Intent intent) {
        try {
            // The caller's intent is copied, so adding the new-task flag does not change it. A
            // missing or forbidden target shows a toast instead of throwing.
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public void bindAppsUpdated(ArrayList apps) {
        // An empty list counts as a failed load: a restart dialog is shown and the current desktop
        // views are left as they are.
        if (apps.isEmpty()) {
            MaterialDialog dialog = restartDialog(R.string.apps_load_fail_message);
            dialog.setPositiveButton(R.string.restart, new LauncherDialogClickListener(0, this, dialog));
            dialog.show();
            return;
        }
        mAppsCustomizeContent.setApps(apps);
        // The hotseat and the folder icons are rebuilt from scratch on every bind, so repeated
        // binds do not leave duplicates.
        mHotseat.removeAllViews();
        // Each folder icon is removed from whatever parent holds it before the list is cleared.
        for (FolderIcon icon : mFolderIcons) ((ViewGroup) icon.getParent()).removeView(icon);
        mFolderIcons.clear();
        // Every ShortcutInfo among the workspace items becomes a hotseat entry, and every
        // FolderInfo becomes an icon at its saved page and cell.
        for (ItemInfo info : LauncherModel.sBgDataModel.workspaceItems) {
            if (info instanceof ShortcutInfo) {
                ShortcutInfo s = (ShortcutInfo) info;
                LinearLayout item = new LinearLayout(this);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView icon = new ImageView(this);
                icon.setImageBitmap(s.iconBitmap);
                item.addView(icon);
                item.addView(createShortcut(s.title, null, null));
                new LauncherHolder(this, s.intent, icon, item.getChildAt(1));
                // A width of 0 with weight 1 gives each hotseat entry an equal share of the row.
                mHotseat.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            } else if (info instanceof FolderInfo) {
                // screenId is cast to an int and used as the page index, so that page must already
                // exist.
                FolderIcon icon = new FolderIcon(this, (FolderInfo) info);
                mFolderIcons.add(icon);
                ((CellLayout) mWorkspace.getPageAt((int) info.screenId)).addViewToCell(icon, info.cellX, info.cellY, 1, 1);
            }
        }
        // The drawer's folder row is rebuilt from the same list.
        mFolderExpand.bind(mFolderIcons);
    }

    private MaterialDialog restartDialog(int message) {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(R.string.restart_title);
        dialog.setMessage(message);
        return dialog;
    }

    /** A long press on a drawer app adds it to the desktop folder. */
    boolean addToFolder(AppInfo app) {
        // Only the first folder icon receives apps; false tells the caller nothing was added when
        // there are no folders.
        if (mFolderIcons.isEmpty()) return false;
        showWorkspace(null, true);
        // Added with animation, so the new item stays hidden until the icon's drop animation ends.
        mFolderIcons.get(0).addItem(new ShortcutInfo(app.title, app.iconBitmap, LauncherModel.launchIntent(app.componentName)), true);
        return true;
    }

    public void showAllApps(boolean animated, boolean resetPage) {
        // Does nothing when the drawer is already open.
        if (mState == State.APPS) return;
        // Apps that are loaded while the drawer has no children count as a blank drawer, and the
        // user is offered a restart instead.
        if (mModel.mAllAppsLoaded && mAppsCustomizeContent.getChildCount() == 0) {
            MaterialDialog dialog = restartDialog(R.string.drawer_blank_message);
            dialog.setPositiveButton(R.string.restart, new ExitAppClickListener(this, dialog));
            dialog.show();
            return;
        }
        if (resetPage) mAppsCustomizeContent.setCurrentPage(0);
        mState = State.APPS;
        mEditPanel.setVisibility(View.GONE);
        // The desktop is covered: its clocks stop their second hands.
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            ViewGroup cells = ((CellLayout) mWorkspace.getPageAt(i)).mShortcutsAndWidgets;
            for (int j = 0; j < cells.getChildCount(); j++) {
                // Each OSBasicWidget child of each page stops its per-second updates.
                if (cells.getChildAt(j) instanceof OSBasicWidget) ((OSBasicWidget) cells.getChildAt(j)).removeSecondUpdate();
            }
        }
        // The translation is reset because the slide-out style moves the drawer a full width to
        // the right.
        mAppsCustomizeTabHost.setTranslationX(0f);
        mAppsCustomizeTabHost.setVisibility(View.VISIBLE);
        // This sets the drawer's alpha to 1 at once; the animator below then runs it from 0 to 1
        // when it starts.
        dispatchOnLauncherTransitionEnd(mAppsCustomizeTabHost, animated, false);
        AnimatorSet anim = new AnimatorSet();
        anim.play(ObjectAnimator.ofFloat(mAppsCustomizeTabHost, "alpha", 0f, 1f));
        startStateAnimation(anim, animated);
    }

    public void showWorkspace(Runnable onCompleteRunnable, boolean animated) {
        // The old state is read before being overwritten, because it decides which path the method
        // takes.
        State from = mState;
        mState = State.WORKSPACE;
        mWidgetsView.setVisibility(View.GONE);
        mWidgetsOverlay.setVisibility(View.GONE);
        // Leaving any state other than the drawer is immediate: the runnable runs now and the
        // desktop is shown without animation.
        if (from != State.APPS) {
            if (onCompleteRunnable != null) onCompleteRunnable.run();
            onWorkspaceShown(this);
            return;
        }
        AnimatorSet anim = new AnimatorSet();
        Workspace.State toState = Workspace.State.NORMAL;
        // The circle style fades out the reveal background and the drawer page that is showing or
        // being scrolled to; that page may be null.
        if (isCircle) {
            View page = mAppsCustomizeContent.getPageAt(mAppsCustomizeContent.getNextPage());
            mAppsCustomizeContent.setPageBackgroundsVisible(false);
            mRevealView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.play(ObjectAnimator.ofFloat(mRevealView, "alpha", 1f, 0f));
            if (page != null) anim.play(ObjectAnimator.ofFloat(page, "alpha", 1f, 0f));
            anim.addListener(new RevealTransitionEndListener(this, mRevealView, mAppsCustomizeTabHost, mWorkspace,
                    onCompleteRunnable, page, mAppsContent, mAppsCustomizeContent, toState));
        } else if (mSlideDrawer) {
            // The slide style moves the drawer right by its own width.
            anim.play(ObjectAnimator.ofFloat(mAppsCustomizeTabHost, "translationX", 0f, mAppsCustomizeTabHost.getWidth()));
            anim.addListener(new SlideOutEndListener(this, mAppsCustomizeTabHost, animated, mWorkspace, onCompleteRunnable, toState));
        } else {
            // The fade style drives a value from 0 to 1 through CrossfadeUpdateListener.
            ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
            fade.addUpdateListener(new CrossfadeUpdateListener(mAppsCustomizeTabHost, this, mWorkspace));
            anim.play(fade);
            anim.addListener(new HideViewEndListener(this, mAppsCustomizeTabHost, animated, mWorkspace, onCompleteRunnable, toState));
        }
        startStateAnimation(anim, animated);
    }

    /** The animation starts on the next frame, unless another state animation replaced it by then. */
    private void startStateAnimation(AnimatorSet anim, boolean animated) {
        // A duration of 0 still runs the set and its end listeners, so the end of a transition
        // happens the same way with or without animation.
        anim.setDuration(animated ? 300 : 0);
        mStateAnimation = anim;
        mDragLayer.post(new LauncherTaskRunnable(0, this, anim));
    }

    /** Step t of a drawer transition: 1 shows the drawer, 0 the desktop. */
    public static void updateTransitionStep(Launcher launcher, View view, float t) {
        // For example, t = 0.25 gives the drawer an alpha of 0.25 and any other view an alpha of
        // 0.75.
        view.setAlpha(view == launcher.mAppsCustomizeTabHost ? t : 1f - t);
    }

    public void dispatchOnLauncherTransitionEnd(View view, boolean animated, boolean toWorkspace) {
        // Jumps straight to the end step: t = 0 when going to the desktop, t = 1 when going to the
        // drawer.
        updateTransitionStep(this, view, toWorkspace ? 0f : 1f);
    }

    public static void onWorkspaceShown(Launcher launcher) {
        launcher.mWorkspace.setVisibility(View.VISIBLE);
        // Once visible, the desktop scrolls to its current page.
        launcher.mWorkspace.updateCurrentPageScroll();
    }

    void showWidgetsView() {
        mEditPanel.setVisibility(View.GONE);
        mState = State.WIDGETS;
        // The widget list is filled later through bindWidgetsModel; the animation starts without
        // waiting for it.
        mModel.loadAndBindWidgets(this, true);
        mStateTransitionAnimation.startAnimationToWidgets();
    }

    /**
     * mWidgetsView must be a WidgetsContainerView for this cast to work.
     */
    @Override
    public void bindWidgetsModel(WidgetsModel model) {
        ((WidgetsContainerView) mWidgetsView).setWidgets(model.getRawList());
    }

    /** A widget drop was cancelled: back to the widget list. */
    public void exitSpringLoadedDragMode() {
        // Does nothing outside the spring-loaded state.
        if (mState == State.WIDGETS_SPRING_LOADED) showWidgetsView();
    }

    /** The launcher's own widgets, in the order of WidgetsContainerView.OS_WIDGET_SPANS. */
    private View newOsWidget(int which) {
        // Kinds 3 to 12 each map to one view, and any kind above 12 gives a DateClockView. Kinds 0
        // and 1 give their own clocks, and any other kind of 2 or below, negatives included, gives
        // the 4×4 clock.
        if (which > 2) return which == 3 ? new ClockView(this, null) : which == 4 ? new IntentButton(this, null)
                : which == 5 ? new LiuDigtalClock(this, null) : which == 6 ? new CalendarEventsWidget(this, null)
                : which == 7 ? new FlipWidgetView(this) : which == 8 ? new GalaxyWeatherWidget(this)
                : which == 9 ? new SamsungWeatherClockView(this) : which == 10 ? newPhotoFrame()
                : which == 11 ? new ComposeWidgetView(this, null) : which == 12 ? new SidebarLayoutCustom(this, null)
                : new DateClockView(this, null);
        // Only these three kinds are OSBasicWidgets, so only they get updateColorMode.
        OSBasicWidget widget = which == 0 ? new ClockIconsWidget(this) : which == 1 ? new ClockIos4x2Widget(this) : new ClockIos4x4Widget(this);
        widget.updateColorMode();
        return widget;
    }

    /** A photo frame with an id of its own, so that its photos (prefs key frame_<id>) are no other frame's. */
    private PhotoFrameView newPhotoFrame() {
        PhotoFrameView frame = new PhotoFrameView(this, null);
        // Ids count up from 0, one for each frame created.
        frame.widgetId = mPrefs.getInt("photo_frame_next_id", 0);
        mPrefs.edit().putInt("photo_frame_next_id", frame.widgetId + 1).apply();
        return frame;
    }

    public void addOsWidget(int which) {
        // which must be a valid index into OS_WIDGET_SPANS; the span there is also the size used
        // for the drop.
        int[] span = WidgetsContainerView.OS_WIDGET_SPANS[which];
        completeDrop(newOsWidget(which), span[0], span[1], WidgetCompat.getDefaultWidgetIcon(this));
    }

    public void addAppWidget(AppWidgetProviderInfo info) {
        mState = State.WIDGETS_SPRING_LOADED;
        mWidgetsView.setVisibility(View.GONE);
        mPendingWidget = info;
        // A fresh id for each attempt; onActivityResult deletes it if the user cancels.
        mPendingWidgetId = mAppWidgetHost.allocateAppWidgetId();
        // If binding is already allowed, the system dialog is skipped; otherwise the user is
        // asked, and the answer arrives under REQUEST_BIND_APPWIDGET.
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(mPendingWidgetId, info.getProfile(), info.provider, null)) {
            configureOrAddWidget();
        } else {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile()), REQUEST_BIND_APPWIDGET);
        }
    }

    private void configureOrAddWidget() {
        // A provider with a configure activity is configured first, and the widget is added only
        // when that result comes back under REQUEST_CREATE_APPWIDGET.
        if (mPendingWidget.configure != null) {
            WidgetCompat.startWidgetConfigure(mAppWidgetHost, this, mPendingWidgetId, REQUEST_CREATE_APPWIDGET);
        } else {
            completeAddAppWidget();
        }
    }

    private void completeAddAppWidget() {
        AppWidgetHostView view = mAppWidgetHost.createView(this, mPendingWidgetId, mPendingWidget);
        // The spans default to 1×1; getSpans may overwrite them for this provider.
        MutableInt spanX = new MutableInt(1);
        MutableInt spanY = new MutableInt(1);
        WidgetsContainerView.getSpans(this, mPendingWidget, spanX, spanY);
        completeDrop(view, spanX.value, spanY.value, LauncherAppState.getInstance(this).getWidgetCache().getPreview(mPendingWidget));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BIND_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET) return;
        // A result other than OK from either step frees the pending id and posts the drop with
        // false.
        if (resultCode != RESULT_OK) {
            mAppWidgetHost.deleteAppWidgetId(mPendingWidgetId);
            mDragLayer.post(new WidgetsDropRunnable(this, false));
        } else if (requestCode == REQUEST_BIND_APPWIDGET) {
            configureOrAddWidget();
        } else {
            completeAddAppWidget();
        }
    }

    /** Places a new widget in the first page with room (a new page if none) and lands its image there. */
    private void completeDrop(View widget, int spanX, int spanY, Drawable image) {
        int[] cell = new int[2];
        CellLayout page = null;
        // Takes the first page where findCellForSpan succeeds; that call fills cell, and the loop
        // stops once a page is found.
        for (int i = 0; i < mWorkspace.getChildCount() && page == null; i++) {
            CellLayout candidate = (CellLayout) mWorkspace.getPageAt(i);
            if (candidate.findCellForSpan(cell, spanX, spanY)) page = candidate;
        }
        if (page == null) {
            page = mWorkspace.addPage();
            // A new page is empty, so the widget goes in its top-left cell.
            cell[0] = cell[1] = 0;
        }
        page.addViewToCell(widget, cell[0], cell[1], spanX, spanY);
        // The desktop switches to the page that received the widget.
        mWorkspace.setCurrentPage(mWorkspace.indexOfChild(page));
        // A drag view with the widget's image is centred in the drag layer, and the drop runnable
        // is posted after it.
        mDragLayer.addView(new DragView(this, image), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mDragLayer.post(new WidgetsDropRunnable(this, true));
    }

    void deleteCurrentPage() {
        // getNextPage is the page being shown or scrolled to. It is removed only when it is empty
        // and is not the last page; otherwise a toast explains why not.
        CellLayout page = (CellLayout) mWorkspace.getPageAt(mWorkspace.getNextPage());
        if (mWorkspace.getChildCount() > 1 && page.mShortcutsAndWidgets.getChildCount() == 0) {
            mWorkspace.removePageAnimated(page);
        } else {
            Toast.makeText(this, R.string.page_not_empty, Toast.LENGTH_SHORT).show();
        }
    }

    void showBackupDialog() {
        EditText name = new EditText(this);
        name.setId(R.id.backup_name_edit);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.edit_backup).setView(name)
                .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, new BackupDialogClickListener(this, 0)).show();
        // The dialog stays open when no name was typed.
        BackupDialogClickListener backup = new BackupDialogClickListener(this, 1);
        // The buttons exist only after show(). Setting this View listener replaces the dialog's
        // own handler, which would close the dialog on every press.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> backup.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    void showDefaultLauncherDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.default_launcher_message).setView(new GuideSetDefaultView(this, null))
                .setPositiveButton(R.string.ok, new MultiDialogClickListener(this, 0)).setNegativeButton(R.string.cancel, null).show();
    }

    /** Saves today's apps, most recent first, for the search page; without usage access, asks for it once. */
    public void setRecentAppsToSearchPage() {
        AppOpsManager ops = getSystemService(AppOpsManager.class);
        // Without usage access, the user is asked unless they declined before; the method returns
        // in both cases without saving anything.
        if (ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            if (!mPrefs.getBoolean(PREF_USAGE_ACCESS_DENIED, false)) {
                new AlertDialog.Builder(this).setMessage(R.string.usage_access_message)
                        .setPositiveButton(R.string.ok, new LauncherDialogClickListener(this, 1))
                        .setNegativeButton(R.string.cancel, new LauncherDialogClickListener(this, 0)).show();
            }
            return;
        }
        long now = System.currentTimeMillis();
        // Reads daily usage buckets covering the last 24 hours.
        List<UsageStats> stats = getSystemService(UsageStatsManager.class)
                .queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DateUtils.DAY_IN_MILLIS, now);
        // Sorts newest first: an app last used at 10:00 comes before one last used at 09:00.
        stats.sort((a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
        StringBuilder recent = new StringBuilder();
        // Each name is followed by a comma, and names are not deduplicated here. An empty result
        // saves an empty string.
        for (UsageStats s : stats) recent.append(s.getPackageName()).append(',');
        mPrefs.edit().putString("pref_search_recent_apps", recent.toString()).apply();
    }

    /** "No" to usage access: not asked again. */
    public static void onLauncherDialogClick(Launcher launcher, DialogInterface d) {
        // Once stored, setRecentAppsToSearchPage stops showing the usage access dialog.
        launcher.mPrefs.edit().putBoolean(PREF_USAGE_ACCESS_DENIED, true).apply();
        d.dismiss();
    }

    public static void onBackupDialogClick(Launcher launcher, DialogInterface d) {
        d.dismiss();
    }

    /** Opens the system choice of the default home app. */
    public static void onMultiDialogClick(Launcher launcher, DialogInterface d) {
        // Goes through startActivitySafely, so a device without this settings screen shows a toast
        // instead of crashing.
        launcher.startActivitySafely(new Intent(Settings.ACTION_HOME_SETTINGS));
        d.dismiss();
    }
}
