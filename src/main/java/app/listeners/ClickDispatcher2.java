/*
 * Turns one click into one of many unrelated launcher actions, chosen by an integer fixed when the
 * listener is built. The caller pairs each id with the object that branch needs. onClick casts
 * that object and reads or writes its fields directly, so the working state lives on the target,
 * not here. A few branches also read or write static fields on other classes, such as
 * Launcher.isShowTeachingView, AdIdHelper.lastGooglePlayTime and the tab indexes. Each branch ends
 * by starting or finishing an activity, sending a broadcast, forwarding the click, or updating
 * views in place.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.controlcenter.PanelHolder;

import launcherentry.LauncherHolder;

import com.android.billingclient.api.s_2;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.sidebar.EyeProtectionActivity;
import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.WallpaperTabActivity;
import com.launcher.theme.store.util.FlowLayout;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherFetchTask;

import app.launcher.callbacks.NotificationGroup;
import app.launcher.callbacks.NotificationViewHolder;

import java.lang.ref.WeakReference;

import musicplayer.MusicControlView;

import sidebaredit.SidebarItemAdapter;

import settings.AllSupportAudioAppActivity;
import settings.ControlCenterControlsSetting;

import clock.DateClockView;
import clock.IntentButton;
import panelcontrol.PanelController;

import app.clockwidget.ClockIos4x4Widget;

import app.themestore.FilterApplyListener;
import app.themestore.ThemeTabDismissListener;
import app.themestore.ListenerHolder;
import app.themestore.ProgressAnimator;

import photowidget.PhotoFrameView;

import app.tasks.UiUtils;

import ads.AdIdHelper;

import selectoranim.ImageAnimListener;

import util.SettingsUtil;

/**
 * One listener shared by many screens. clickId picks the branch, and target must have the type
 * that branch casts to, or the click throws ClassCastException. Any id outside 0 to 25 falls to
 * the default branch, which expects a PhotoFrameView.
 */
public final class ClickDispatcher2 implements View.OnClickListener
{
    /**
     * The object the selected branch casts and acts on. It is fixed for the listener's life, so
     * one instance serves one target only.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick. Nothing checks it against the type of target until a
     * click arrives.
     */
    public final int clickId;

    /**
     * Stores both values without validation, so a wrong id and target pairing only fails when
     * onClick runs.
     */
    public ClickDispatcher2(Object target , int id){
        this.clickId = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId){
            case 0:
                // The target is a music control view. Nothing happens unless it is attached to a
                // panel holder whose panel is a ControlCenterPanel.
                MusicControlView musicControlView = (MusicControlView) this.target;
                PanelHolder panelHolder = musicControlView.panelHolder;
                if (panelHolder != null) {
                    int mode = musicControlView.mode;
                    ControlCenterPanel panel = (ControlCenterPanel)panelHolder.panel;
                    // Without notification access on API 19 or later, the click only asks for
                    // access and never opens the audio app list. Below API 19 the access result is
                    // ignored and the else branch runs.
                    if (!ControlCenterPanel.hasNotificationAccess(panel.panelContext) && Build.VERSION.SDK_INT >= 19) {
                        ControlCenterPanel.requestNotificationAccess(panel);
                    } else {
                        Intent intent = new Intent(panel.panelContext, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                        // context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Mode 1 goes straight to the audio app list. Modes 2 and 3 first try the
                        // saved music app: when a package is stored, that app launches and the
                        // method returns without closing the panel. When none is stored, they fall
                        // through to the list.
                        if (mode != 1)
                        {
                            // Any mode other than 1, 2 or 3 leaves the panel open and does
                            // nothing.
                            if (mode != 2 && mode != 3) {
                                return;
                            }
                            String musicPackage = SettingsUtil.getMusicAppPackage(panel.panelContext);
                            if (musicPackage != null) {
                                panel.launchMusicApp(musicPackage);
                                return;
                            }
                        }
                        Context context = panel.panelContext;
                        // The panel is closed only after the start attempt, and only on the list
                        // path.
                        UiUtils.startActivitySafely(context, intent);
                        panel.closePanel();
                    }
                }
                break;
            case 1:
                ((WallpaperWallPreviewActivity)this.target).finish();
                break;

            case 2:
                // Only a Launcher context can open the app drawer. Any other context makes the
                // click a no-op.
                Context context = ((LauncherHolder)this.target).context;
                if (context instanceof Launcher) {
                    ((Launcher)context).showAllApps(true, true);
                    return;
                }
                break;

            case 3:
                ((ControlCenterControlsSetting)this.target).finish();
                break;

            case 4:
                // With cached weather data the activity is flagged as refreshing (state 1) before
                // the refresh. Without data it loads from scratch instead.
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity)this.target;
                WeatherData data = widgetWeatherActivity.weatherData;
                if (data != null)
                {
                    widgetWeatherActivity.refreshState = 1;
                    widgetWeatherActivity.isRefreshing = true;
                    widgetWeatherActivity.refreshWeather(data, widgetWeatherActivity);
                }else {
                    widgetWeatherActivity.loadWeather();
                }
                // The spin animation starts on both paths whenever the refresh view exists.
                View refreshView = widgetWeatherActivity.refreshView;
                if (refreshView != null)
                {
                    refreshView.startAnimation(widgetWeatherActivity.refreshAnimation);
                }
                break;

            case 5:
                NotificationViewHolder holder = (NotificationViewHolder)this.target;
                // A position of 0 or less does nothing, and that includes RecyclerView.NO_POSITION
                // (-1) for a holder that is no longer bound.
                if (holder.getAdapterPosition() > 0) {
                    try {
                        // a group below the expanded one: skip the expanded group's items when computing the new index
                        if (holder.adapter.expandedIndex != -1 && holder.adapter.groups.size() > holder.adapter.expandedIndex &&
                                (holder.adapter.expandedIndex + 1 + holder.adapter.notifications.size() + 1) < holder.getAdapterPosition()) {
                            // Example: 3 loose notifications, expandedIndex 1 whose group holds 2
                            // items, tap at position 9. The test is 1+1+3+1 = 6 < 9, so the new
                            // index is 9-1-3-1-2 = 2.
                            holder.adapter.expandedIndex = holder.getAdapterPosition() - 1 - holder.adapter.notifications.size() - 1 - ((NotificationGroup) holder.adapter.groups.get(holder.adapter.expandedIndex)).notifications.size();
                            holder.adapter.notifyDataSetChanged();
                            s_2 host = holder.adapter.host;
                            if (host != null) {
                                // The scroll target for the example is 3 + 2 + 2 = 7, the adapter
                                // position of the newly expanded group once the old group's rows
                                // have collapsed.
                                int scroll = holder.adapter.notifications.size() + 2 + holder.adapter.expandedIndex;
                                RecyclerView listView = ((NotificationCenterView) host.b).recyclerView;
                                if (listView != null) {
                                    listView.scrollToPosition(scroll);
                                }
                            }
                        } else {
                            // A group at or above the expanded one has no expanded rows before it,
                            // so only the leading rows are subtracted. Example: 3 notifications
                            // and a tap at position 5 give index 0.
                            holder.adapter.expandedIndex = holder.getAdapterPosition() - 1 - holder.adapter.notifications.size() - 1;
                            holder.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Any failure while re-indexing is logged and swallowed. expandedIndex may
                        // already have changed by then.
                        Log.e("测试", "error expand groupItem", e);
                    }
                }
                break;

            case 6:
                NotificationCenterView notificationCenterView = (NotificationCenterView)this.target;
                // The notification center is dismissed first, so it closes even when no settings
                // screen can be opened.
                notificationCenterView.dismiss(false);
                if (Utilities.ATLEAST_LOLLIPOP) {
                    Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // The intent starts only when some activity resolves it, which avoids
                    // ActivityNotFoundException on devices without that screen.
                    if (settingsIntent.resolveActivity(notificationCenterView.getContext().getPackageManager()) != null) {
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationCenterView.getContext().startActivity(settingsIntent);
                        return;
                    }
                }
                break;
            case 7:
                ((AppRecommendActivity)this.target).finish();
                break;

            case 8:
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel)this.target;
                Intent eyeProtectionIntent = new Intent(controlCenterPanel.getContext(), EyeProtectionActivity.class);
                // The flag is needed because the panel's context may not be an Activity. The panel
                // closes right after the launch.
                eyeProtectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controlCenterPanel.getContext().startActivity(eyeProtectionIntent);
                Class clazz =  ControlCenterPanel.targetClass;
                controlCenterPanel.closePanel();
                break;

            case 9:
                ImageSelectorActivity sel = (ImageSelectorActivity)this.target;
                // Clicks are ignored until the folder list has loaded.
                if (sel.foldersLoaded)
                {
                    boolean folderListShown = sel.isFolderListShown;
                    if (folderListShown) {
                        sel.hideFolderList();
                    }else if (!folderListShown)
                    {
                        sel.folderListMask.setVisibility(View.VISIBLE);
                        // The list slides up from one full height below its resting place to 0
                        // over 300 ms, with the mask shown behind it beforehand.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(sel.folderList, "translationY", new float[] { sel.folderList.getHeight(), 0.0F }).setDuration(300L);
                        animator.addListener(new ImageAnimListener(sel, 0));
                        animator.start();
                        // The flag is set as the animation starts, not when it ends, so an
                        // immediate second click takes the hide path.
                        sel.isFolderListShown = true;
                    }
                }
                break;

            case 10:
                View nativeView = (NativeRootView)this.target;
                // GONE, unlike INVISIBLE, also gives the view's layout space back to its parent.
                nativeView.setVisibility(View.GONE);
                break;

            case 11:
                 Activity activity = (Activity) this.target;
                 // Opens the store page for this app's own package. The static timestamp records
                 // when that happened so other code can read it.
                 AppUtil.gotoGooglePlay(activity, activity.getPackageName());
                 AdIdHelper.lastGooglePlayTime = System.currentTimeMillis();
                 break;

            case 12:
                // The tag must be a String item key, or the cast throws.
                Object tag = view.getTag();
                SidebarItemAdapter sidebarItemAdapter = (SidebarItemAdapter)this.target;
                SidebarEditActivity editActivity = sidebarItemAdapter.activity;
                // The item moves to the unselected list only if it was in the selected list, and
                // both adapters are refreshed to show the move. An unknown tag leaves everything
                // unchanged.
                if (editActivity.selectedItems.remove((String)tag)) {
                    editActivity.unselectedItems.add((String)tag);
                    editActivity.selectedAdapter.notifyDataSetChanged();
                    editActivity.unselectedAdapter.notifyDataSetChanged();
                    return;
                }
                break;

            case 13:
                // The target must itself be a Context. When it is the Launcher, recent apps are
                // pushed to the search page before the search screen starts.
                Context context1 = (Context)this.target;
                if (context1 instanceof Launcher)
                    ((Launcher)context1).setRecentAppsToSearchPage();
                SearchActivity.startSearch(context1, true, false);
                break;

            case 14:
                TeachingView teachingView = (TeachingView)this.target;
                Launcher launcher = teachingView.launcher;
                // The hide runnable is posted, so it runs on a later pass of the view's message
                // queue, and only while the static teaching flag is set.
                if (Launcher.isShowTeachingView) {
                    teachingView.post(teachingView.hideRunnable);
                }
                break;

            case 15:
                FreeStyleSettingActivity settingActivity = (FreeStyleSettingActivity)this.target;
                int widgetId = settingActivity.appWidgetId;
                int iconSize = settingActivity.desktopIconSize;
                int styleIndex = FreeStyleSelectStyleActivity.styleIndex;
                // The chooser gets the current widget id and icon size. Request code 4003
                // identifies its result when it returns to the setting activity.
                Intent intent = new Intent(settingActivity, FreeStyleSelectStyleActivity.class);
                intent.putExtra("appWidgetId", widgetId);
                intent.putExtra("extra_is_drop_widget", false);
                intent.putExtra("extra_desktop_icon_size", iconSize);
                settingActivity.startActivityForResult(intent, 4003);
                break;

            case 16:
                // Only records an analytics event under the given id. No screen changes.
                MobclickAgent.onEvent((SearchActivity)this.target, "search_SE_toolbar");
                break;

            case 17:
                DateClockView dateClockView = (DateClockView)this.target;
                // With no click intent nothing happens, and any exception from starting it, such
                // as a missing activity, is discarded.
                if(dateClockView.clickIntent != null){
                    try{
                        dateClockView.getContext().startActivity(dateClockView.clickIntent);
                    }catch (Exception ignore){}
                }
                break;

            case 18:
                IntentButton intentButton = (IntentButton) this.target;
                if(intentButton.clickIntent != null){
                    try{
                        // Same contract as the date clock branch: a null intent is a no-op and
                        // launch failures are swallowed.
                        intentButton.getContext().startActivity(intentButton.clickIntent);
                    }catch (Exception ignore){}
                }
                break;

            case 19:
                ((PanelController)this.target).callback.onClicked();
                break;

            case 20:
                SamsungWeatherClockView weatherClockView = (SamsungWeatherClockView)this.target;
                Context context2 = weatherClockView.getContext();
                // The clock first reloads the last saved weather from its private preferences, so
                // the branch acts on the stored data rather than on what the view held.
                weatherClockView.weatherData = WidgetWeatherActivity.readWeatherData(context2.getSharedPreferences("widget_weather_preference", 0), null);
                NetworkInfo info = ((ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // With no available network the click does nothing at all.
                if (info != null && info.isAvailable()) {
                    WeatherData data1 = weatherClockView.weatherData;
                    // With no saved data, the clock view is refreshed and the weather screen opens
                    // so a location can be chosen, and no fetch starts.
                    if (data1 == null) {
                        WidgetWeatherActivity.updateClockView(weatherClockView);
                        WidgetWeatherActivity.start(weatherClockView.getContext());
                        return;
                    }
                    String urlT = SettingsUtil.getWeatherQuery(data1);
                    AsyncTask asyncTask = weatherClockView.fetchTask;
                    if (asyncTask != null) {
                        // Any earlier fetch is cancelled before a new one replaces it, so only the
                        // newest task is held. The argument is true only when the task was not
                        // already cancelled.
                        asyncTask.cancel(!asyncTask.isCancelled());
                    }
                    weatherClockView.fetchTask = new WeatherFetchTask();
                    // The task holds the view through a WeakReference, so a pending fetch does not
                    // keep a detached clock view in memory. Request code 102 tags this fetch.
                    weatherClockView.fetchTask.viewRef = new WeakReference<>(weatherClockView);
                    weatherClockView.fetchTask.requestCode = 102;
                    weatherClockView.fetchTask.execute(new String[]{urlT});
                    // The icon turns a full 0 to 360 degrees around the pivot set here.
                    weatherClockView.refreshIcon.setPivotX(weatherClockView.refreshIcon.getWidth() / 2.0F);
                    weatherClockView.refreshIcon.setPivotY(weatherClockView.refreshIcon.getWidth() / 2.0F);
                    weatherClockView.refreshAnimator = ObjectAnimator.ofFloat(weatherClockView.refreshIcon, View.ROTATION, new float[]{0.0F, 360.0F});
                    // The 600 ms spin repeats indefinitely. This branch never stops it.
                    weatherClockView.refreshAnimator.setDuration(600L).setRepeatCount(ValueAnimator.INFINITE);
                    weatherClockView.refreshAnimator.start();
                }
                break;

            case 21:
                ((com.liveeffectlib.search.SearchActivity)this.target).finish();
                break;

            case 22:
                ClockIos4x4Widget ios4x4Widget = (ClockIos4x4Widget)this.target;
                Intent clickIntent = ios4x4Widget.clickIntent;
                // A null intent is a no-op, and start failures are discarded.
                if (clickIntent != null) {
                    try {
                        ios4x4Widget.getContext().startActivity(clickIntent);
                    } catch (Exception ignore) {}
                }
                break;

            case 23:
                int currentTab = NewThemeTabActivity.tabIndex;
                NewThemeTabActivity tabActivity = (NewThemeTabActivity) this.target;
                // Example: a 1080 px display gives a 972 px wide popup, and 972 × 1.4 gives a
                // height of 1360 px.
                int width = (int)(tabActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9F);
                int height = (int)((float) width * 1.4F);
                View popupView =
                        LayoutInflater.from(tabActivity).inflate(R.layout.local_theme_constraint_layout
                                , tabActivity.contentView, false);
                LinearLayout linearLayout = popupView.findViewById(R.id.ll_pop_bg);
                TextView cancelButton = (TextView)popupView.findViewById(R.id.tv_cancel);
                TextView confirmButton = (TextView)popupView.findViewById(R.id.tv_confirm);
                FlowLayout colorLayout = (FlowLayout)popupView.findViewById(R.id.ftl_color);
                FlowLayout fontLayout = (FlowLayout)popupView.findViewById(R.id.ftl_font);
                FlowLayout iconLayout = (FlowLayout)popupView.findViewById(R.id.ftl_icon);
                FlowLayout styleLayout = (FlowLayout)popupView.findViewById(R.id.ftl_style);
                // All four selections are cleared first, so a category with no checked tag stays
                // null.
                tabActivity.selectedColor = null;
                tabActivity.selectedFont = null;
                tabActivity.selectedIcon = null;
                tabActivity.selectedStyle = null;
                // each checked tag marks its index in the first list that contains it
                for (int index = 0; index < tabActivity.checkedTags.size(); index++) {
                    // The lists are searched in the order color, font, icon, style. If two checked
                    // tags match the same list, the later one overwrites the earlier index.
                    boolean isFind = false;
                    String checkedTag = (String) tabActivity.checkedTags.get(index);
                    for (int tagIndex = 0; tagIndex < tabActivity.colorTags.size(); tagIndex++) {
                        if (checkedTag.equals(tabActivity.colorTags.get(tagIndex))) {
                            tabActivity.selectedColor = String.valueOf(tagIndex);
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind)
                        for (int tagIndex = 0; tagIndex < tabActivity.fontTags.size(); tagIndex++) {
                            if (checkedTag.equals(tabActivity.fontTags.get(tagIndex))) {
                                tabActivity.selectedFont = String.valueOf(tagIndex);
                                isFind = true;
                                break;
                            }
                        }
                    if (!isFind)
                        for (int tagIndex = 0; tagIndex < tabActivity.iconTags.size(); tagIndex++) {
                            if (checkedTag.equals(tabActivity.iconTags.get(tagIndex))) {
                                tabActivity.selectedIcon = String.valueOf(tagIndex);
                                isFind = true;
                                break;
                            }
                        }
                    if (!isFind)
                        for (int tagIndex = 0; tagIndex < tabActivity.styleTags.size(); tagIndex++) {
                            if (checkedTag.equals(tabActivity.styleTags.get(tagIndex))) {
                                tabActivity.selectedStyle = String.valueOf(tagIndex);
                                break;
                            }
                        }
                }
                // The selected values are list indexes stored as strings, such as "2", or null
                // when nothing in that list is selected.
                tabActivity.fillFlowLayout(tabActivity.colorTags, colorLayout, tabActivity.selectedColor);
                tabActivity.fillFlowLayout(tabActivity.fontTags, fontLayout, tabActivity.selectedFont);
                tabActivity.fillFlowLayout(tabActivity.iconTags, iconLayout, tabActivity.selectedIcon);
                tabActivity.fillFlowLayout(tabActivity.styleTags, styleLayout, tabActivity.selectedStyle);
                (linearLayout.getLayoutParams()).height = (int)((float) height / 9.66F);
                // The true argument makes the popup focusable, so it takes key and touch input
                // while shown.
                PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);
                // A transparent background is set so outside touches reach the popup and close it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.AnimFilterBlur);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAtLocation(tabActivity.contentView, Gravity.CENTER, 0, 0);
                (new Thread(new ProgressAnimator(tabActivity, true))).start();
                // The confirm listener gets all four layouts so it can read what the user picked,
                // plus the popup so it can close it.
                confirmButton.setOnClickListener(new FilterApplyListener(tabActivity, colorLayout, fontLayout, iconLayout, styleLayout, popupWindow));
                // Cancel is handled by DismissPopupClickListener (id 14), which receives the popup.
                cancelButton.setOnClickListener(new DismissPopupClickListener(popupWindow, 14));
                // Whether the popup is confirmed, cancelled or closed by an outside touch, the tab
                // activity is notified through this listener.
                popupWindow.setOnDismissListener(new ThemeTabDismissListener(tabActivity));
                break;

            case 24:
                ListenerHolder listenerHolder = (ListenerHolder)this.target;
                // The holder's listener is read at click time, so a listener set after this
                // dispatcher was built is still used. A null listener makes the click a no-op.
                View.OnClickListener listener = listenerHolder.clickListener;
                if (listener != null)
                {
                    listener.onClick(view);
                }
                break;

            case 25:
                Intent wallpaper3dIntent =new Intent();
                int tabIndex = WallpaperTabActivity.tabIndex;
                wallpaper3dIntent.setAction("open_wallpaper3d");
                WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity)this.target;
                String packageName = wallpaperTabActivity.getPackageName();
                // Limiting the broadcast to this app's own package means only receivers inside the
                // app get the open_wallpaper3d action.
                wallpaper3dIntent.setPackage(packageName);
                wallpaperTabActivity.sendBroadcast(wallpaper3dIntent);
                break;

            default:
                // The photo picker opens through an explicit component and receives the frame's
                // widget id, so the chosen photo can be tied to that widget.
                PhotoFrameView photoFrameView = (PhotoFrameView)this.target;
                Context frameContext = photoFrameView.getContext();
                int id = photoFrameView.widgetId;
                Intent selectPhotoIntent = new Intent();
                selectPhotoIntent.setComponent(new ComponentName(frameContext, SelectPhotoHideActivity.class));
                selectPhotoIntent.putExtra("widget_id", id);
                frameContext.startActivity(selectPhotoIntent);
                break;
        }
    }
}
