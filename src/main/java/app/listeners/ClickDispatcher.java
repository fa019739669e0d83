/*
 * Routes each click to one of many behaviours picked by an integer type fixed at construction,
 * casting the stored target to the class that branch expects. Branches handle the control-center
 * music panel, media play/pause, live wallpaper setup with fallbacks, notification row clicks,
 * saving sidebar and drawer sort order, leaving wallpaper preview, and saving a cropped photo into
 * a frame. Types 0 to 17 have their own branches, and any other value falls to the photo-crop
 * branch. If the target is not the class that its type's branch expects, the click fails with
 * ClassCastException.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import app.controlcenter.PanelHolder;
import launcherhost.LauncherHolder;
import app.launcher.callbacks.NotificationAdapter;
import app.launcher.callbacks.NotificationGroup;
import app.launcher.callbacks.NotificationViewHolder2;
import app.themesearch.SearchLauncher;
import app.themestore.ListenerHolder;
import util.SettingsUtil;
import app.weatherwidget.WeatherClickTarget;

import com.android.billingclient.api.s_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.theme.store.ThemeSearchMainActivity;
import com.launcher.theme.store.WallpaperTabActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.flip.FlipWidgetView;
import com.model.creative.widget.rahmen.CropPhotoActivity;
import com.model.creative.widget.rahmen.util.MySurfaceView;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;

/**
 * One instance is bound per clickable view, and its target and type are final, so the branch taken
 * never changes after construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch; values outside 0 to 17 take the default crop-and-save branch.
     */
    public final int type;
    /**
     * Cast on each click to the class that the selected branch needs.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MusicControlView musicControlView = (MusicControlView) this.target;
                PanelHolder panelHolder = musicControlView.panelHolder;
                // Without a panel holder the click does nothing.
                if (panelHolder != null) {
                    int mode = musicControlView.mode;
                    final ControlCenterPanel controlCenterPanel = (ControlCenterPanel) panelHolder.panel;
                    // Notification access is required from API 19 on; below that the check is
                    // skipped.
                    if (ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context) || Build.VERSION.SDK_INT < 19) {
                        // Only mode 1 acts here; with access granted, other modes simply return.
                        if (mode == 1) {
                            Intent intent = new Intent(controlCenterPanel.context, AllSupportAudioAppActivity.class);
                            intent.putExtra("isOpenByCenter", true);
                            // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context that
                            // may not be an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            controlCenterPanel.context.startActivity(intent);
                            // The panel closes only after startActivity returns without throwing.
                            controlCenterPanel.close();
                        }
                    } else {
                        // Without access, the panel only requests it and nothing is opened, so the
                        // user must click again once access is granted.
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    }
                }
                return;
            case 1:
                // The key is sent first and isMusicActive is read right after, so the icon follows
                // the audio state at the moment of that check.
                MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                MusicPlayComponentView musicPlayComponentView = (MusicPlayComponentView) this.target;
                View playPauseButton = musicPlayComponentView.playPauseButton;
                Resources resources = musicPlayComponentView.getContext().getResources();
                int drawableId;
                if (((AudioManager) musicPlayComponentView.getContext().getSystemService(Context.AUDIO_SERVICE)).isMusicActive()) {
                    // The first drawable is used while audio is playing, the second otherwise.
                    drawableId = 2131231904;
                } else {
                    drawableId = 2131231905;
                }
                playPauseButton.setBackgroundDrawable(resources.getDrawable(drawableId));
                return;
            case 2:
                WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) this.target;
                // If a live wallpaper is already set, only a toast is shown and no picker opens.
                if (SettingsUtil.isLiveWallpaperSet(wallpaperWallPreviewActivity.appContext)) {
                    Toast toast = Toast.makeText(wallpaperWallPreviewActivity, 2131953596, Toast.LENGTH_SHORT);
                    // The toast fix is applied only on API 24 and 25.
                    if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                        SettingsUtil.fixToast(toast);
                    }
                    toast.show();
                    return;
                }
                try {
                    // Three intents are tried in turn, each only when the previous one had no
                    // handler: the direct change screen for this service, the generic live
                    // wallpaper chooser, then a vendor action. If all three fail, the errors are
                    // only printed.
                    Intent changeIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    // The extra names this app's wallpaper service, so the change screen opens
                    // with that wallpaper selected.
                    changeIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(wallpaperWallPreviewActivity, WallpaperWallServices.class));
                    changeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    wallpaperWallPreviewActivity.startActivity(changeIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wallpaperWallPreviewActivity.startActivity(chooserIntent);
                        return;
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        try {
                            Intent nookIntent = new Intent();
                            nookIntent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                            nookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            wallpaperWallPreviewActivity.startActivity(nookIntent);
                            return;
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                }
            case 3:
                // Haptic feedback is given before the holder runs its click handling.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ((LauncherHolder) this.target).handleClick();
                return;
            case 4:
                ((AllSupportAudioAppActivity) this.target).finish();
                return;
            case 5:
                ((ControlCenterButtonSetting) this.target).finish();
                return;
            case 6:
                // The weather screen is started first and the click is tracked after.
                WidgetWeatherActivity.start(WeatherClickTarget.contextOf((WeatherClickTarget) this.target));
                WidgetWeatherActivity.trackWidgetClick((WeatherClickTarget) this.target);
                return;
            case 7:
                DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity = (DraggableGridViewPagerTestActivity) this.target;
                // The resort manager is fetched lazily and cached on the activity for later
                // clicks.
                if (draggableGridViewPagerTestActivity.resortManager == null) {
                    draggableGridViewPagerTestActivity.resortManager = DrawerResortManager.getInstance(draggableGridViewPagerTestActivity);
                }
                // Pending inserts are applied before pending updates, and each list is cleared
                // after it is flushed so a second click cannot apply them twice.
                if (draggableGridViewPagerTestActivity.pendingInserts.size() > 0) {
                    Iterator it = draggableGridViewPagerTestActivity.pendingInserts.iterator();
                    while (it.hasNext()) {
                        draggableGridViewPagerTestActivity.resortManager.insert((DrawerResortManager.SortApps) it.next());
                    }
                    draggableGridViewPagerTestActivity.pendingInserts.clear();
                }
                if (draggableGridViewPagerTestActivity.pendingUpdates.size() > 0) {
                    Iterator updateIterator = draggableGridViewPagerTestActivity.pendingUpdates.iterator();
                    while (updateIterator.hasNext()) {
                        draggableGridViewPagerTestActivity.resortManager.update((DrawerResortManager.SortApps) updateIterator.next());
                    }
                    draggableGridViewPagerTestActivity.pendingUpdates.clear();
                }
                // Sort value 3 is stored, then RESULT_OK tells the caller the order changed before
                // the activity closes.
                SettingData.setAppsSort(draggableGridViewPagerTestActivity, 3);
                draggableGridViewPagerTestActivity.setResult(Activity.RESULT_OK);
                draggableGridViewPagerTestActivity.finish();
                return;
            case 8:
                ((FlipWidgetView) this.target).flip();
                return;
            case 9:
                ((WallpaperListActivity) this.target).onBackPressed();
                return;
            case 10:
                NotificationViewHolder2 viewHolder = (NotificationViewHolder2) this.target;
                // Position 0 does nothing; positions 1 to N, where N is the flat notification
                // count, map to the flat list, and later positions map to groups.
                if (viewHolder.getAdapterPosition() >= 1) {
                    try {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        int notificationCount = viewHolder.adapter.notifications.size();
                        int index = adapterPosition - 1;
                        // Example with N = 3: position 2 gives index 1, the second flat
                        // notification.
                        if (adapterPosition <= notificationCount) {
                            NotificationAdapter adapter = viewHolder.adapter;
                            s_2 host = adapter.host;
                            // With no host set, the lookup still runs but nothing is reported.
                            if (host != null) {
                                host.j((StatusBarNotification) adapter.notifications.get(index));
                            }
                        } else {
                            // Positions past N belong to groups: with nothing expanded, group g
                            // sits at position N + 2 + g.
                            NotificationAdapter adapter = viewHolder.adapter;
                            // An expanded index of -1, or one not below the group count, is
                            // treated as no expansion.
                            if (adapter.expandedIndex != -1 && adapter.groups.size() > adapter.expandedIndex) {
                                // rows of the expanded group sit right after its header row
                                int expandedStart = adapter.notifications.size() + 2 + adapter.expandedIndex;
                                // Example: N = 2 with expanded group 1 holding 3 children gives
                                // start 5 and end 8.
                                int expandedEnd = expandedStart + ((NotificationGroup) adapter.groups.get(adapter.expandedIndex)).notifications.size();
                                // Groups before the expanded one keep their plain positions; in
                                // the example, position 4 gives group 0. A group click reports
                                // that group's first notification.
                                if (adapterPosition < expandedStart) {
                                    int groupIndex = (index - adapter.notifications.size()) - 1;
                                    s_2 host = adapter.host;
                                    if (host != null) {
                                        host.j((StatusBarNotification) ((NotificationGroup) adapter.groups.get(groupIndex)).notifications.get(0));
                                    }
                                } else if (adapterPosition > expandedEnd) {
                                    // Past the expanded children, the child count is subtracted:
                                    // position 9 gives 9 - 2 - 2 - 3 = group 2.
                                    int groupIndex = ((index - adapter.notifications.size()) - 1) - ((NotificationGroup) adapter.groups.get(adapter.expandedIndex)).notifications.size();
                                    s_2 host = adapter.host;
                                    if (host != null) {
                                        host.j((StatusBarNotification) ((NotificationGroup) adapter.groups.get(groupIndex)).notifications.get(0));
                                    }
                                } else {
                                    int expandedIndex = adapter.expandedIndex;
                                    // Inside the expanded range the child index is position - N -
                                    // 3 - expandedIndex; in the example, position 6 gives child 0.
                                    int childIndex = ((index - adapter.notifications.size()) - 1) - expandedIndex - 1;
                                    s_2 host = adapter.host;
                                    if (host != null) {
                                        host.j((StatusBarNotification) ((NotificationGroup) adapter.groups.get(expandedIndex)).notifications.get(childIndex));
                                    }
                                }
                            } else {
                                // With no expansion, position 6 and N = 3 give group 6 - 3 - 2 =
                                // 1.
                                int groupIndex = (index - adapter.notifications.size()) - 1;
                                s_2 host = adapter.host;
                                if (host != null) {
                                    host.j((StatusBarNotification) ((NotificationGroup) adapter.groups.get(groupIndex)).notifications.get(0));
                                }
                            }
                        }
                    } catch (Exception e4) {
                        // Any indexing failure is printed and the click is dropped.
                        e4.printStackTrace();
                    }
                }
                return;
            case 11:
                ArrayList selectedImages = ImageSelectorActivity.selectedImages;
                ((ImageSelectorActivity) this.target).confirmSelection();
                return;
            case 12:
                GalaxyWeatherWidget galaxyWeatherWidget = (GalaxyWeatherWidget) this.target;
                // Unlike type 6, the click is tracked and also logged as an analytics event before
                // the weather screen starts.
                WidgetWeatherActivity.trackWidgetClick(galaxyWeatherWidget);
                MobclickAgent.onEvent(galaxyWeatherWidget.getContext(), "new_click_weather");
                WidgetWeatherActivity.start(galaxyWeatherWidget.getContext());
                return;
            case 13:
                StringBuilder sb = new StringBuilder();
                // Each entry is followed by ';', so [a, b] is stored as "a;b;" and an empty list
                // is stored as an empty string.
                for (int i = 0; i < ((SidebarEditActivity) this.target).selectedItems.size(); i++) {
                    String str = (String) ((SidebarEditActivity) this.target).selectedItems.get(i);
                    sb.append(str);
                    sb.append(";");
                }
                ((SidebarEditActivity) this.target).getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", sb.toString()).commit();
                // commit writes synchronously, so the list is saved before the static refresh flag
                // is set and the activity closes.
                SidebarLayoutCustom.needsRefresh = true;
                ((SidebarEditActivity) this.target).finish();
                return;
            case 14:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) this.target;
                // This only leaves preview mode; outside it the click does nothing.
                if (wallpaperPickerActivity.isPreviewing) {
                    wallpaperPickerActivity.previewPanel.setVisibility(View.GONE);
                    wallpaperPickerActivity.previewToolbar.setVisibility(View.GONE);
                    wallpaperPickerActivity.thumbnailScroller.scrollTo(0, 0);
                    // After the thumbnail strip scrolls back to the start, its first child is
                    // removed.
                    wallpaperPickerActivity.thumbnailContainer.removeViewAt(0);
                    wallpaperPickerActivity.pickerPanel.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.pickerToolbar.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.applyButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.cancelButton.setVisibility(View.GONE);
                    // Clearing the flag makes a repeated click do nothing.
                    wallpaperPickerActivity.isPreviewing = false;
                    return;
                }
                return;
            case 15:
                SamsungWeatherClockView clockView = (SamsungWeatherClockView) this.target;
                WidgetWeatherActivity.trackWidgetClick(clockView);
                WidgetWeatherActivity.start(clockView.getContext());
                return;
            case 16:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // The listener is dropped after dismissing, so the holder no longer references it.
                listenerHolder.dismiss();
                listenerHolder.listener = null;
                return;
            case 17:
                int searchMode = ThemeSearchMainActivity.searchMode;
                SearchLauncher.openSearch((WallpaperTabActivity) this.target, "wallpaper");
                return;
            default:
                // Only the save button id runs the crop and save; every id, that one included,
                // ends by finishing the activity.
                int id = view.getId();
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) this.target;
                if (id == 2131361850) {
                    Bitmap maskBitmap = BitmapFactory.decodeResource(cropPhotoActivity.getResources(), cropPhotoActivity.maskResId);
                    MySurfaceView mySurfaceView = cropPhotoActivity.surfaceView;
                    // The surface is drawn into an ARGB bitmap of its own size to capture what it
                    // currently shows.
                    Bitmap surfaceBitmap = Bitmap.createBitmap(mySurfaceView.getWidth(), mySurfaceView.getHeight(), Bitmap.Config.ARGB_8888);
                    mySurfaceView.draw(new Canvas(surfaceBitmap));
                    // A mask-sized region is cut from the centre: a 1080x1920 capture with a
                    // 600x800 mask starts at (240, 560). The mask must not be larger than the
                    // capture, or the offset turns negative and createBitmap throws.
                    Bitmap croppedBitmap = Bitmap.createBitmap(surfaceBitmap, (surfaceBitmap.getWidth() - maskBitmap.getWidth()) / 2, (surfaceBitmap.getHeight() - maskBitmap.getHeight()) / 2, maskBitmap.getWidth(), maskBitmap.getHeight());
                    Rect rect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                    Bitmap maskedBitmap;
                    // If the mask was already recycled, the unmasked crop is used as it is.
                    if (croppedBitmap == null || maskBitmap.isRecycled()) {
                        maskedBitmap = croppedBitmap;
                    } else {
                        Bitmap resultBitmap = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(resultBitmap);
                        Paint paint = new Paint();
                        int width = maskBitmap.getWidth();
                        int height = maskBitmap.getHeight();
                        // The crop is drawn first so that DST_OUT below clears it wherever the
                        // mask is opaque and keeps it where the mask is transparent.
                        canvas.drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), rect, paint);
                        Rect maskRect = new Rect(0, 0, width, height);
                        resultBitmap.setHasAlpha(true);
                        // cut the mask shape out of the cropped photo
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        canvas.drawBitmap(maskBitmap, maskRect, new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), paint);
                        // The crop is recycled once it has been copied into the result.
                        if (!croppedBitmap.isRecycled()) {
                            croppedBitmap.recycle();
                        }
                        maskedBitmap = resultBitmap;
                    }
                    Bitmap frameBitmap = BitmapFactory.decodeResource(cropPhotoActivity.getResources(), cropPhotoActivity.frameResId);
                    // The output takes the frame's size; the masked photo is drawn at the top-left
                    // and the frame is drawn over it.
                    Bitmap composedBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas composedCanvas = new Canvas(composedBitmap);
                    composedCanvas.drawBitmap(maskedBitmap, new Matrix(), null);
                    composedCanvas.drawBitmap(frameBitmap, new Matrix(), null);
                    // The name is the current time in milliseconds plus ".png", so saves made in
                    // different milliseconds get different files.
                    String fileName = new Date().getTime() + ".png";
                    OutputStream stream = null;
                    try {
                        stream = cropPhotoActivity.openFileOutput(fileName, 4);
                        composedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                        stream.close();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        // After a failed write, the name becomes empty, and the frame keeps its
                        // previous photo below.
                        fileName = "";
                    } finally {
                        // The finally block flushes and closes again; after a normal close, or
                        // with a null stream from a failed open, this throws, and the empty catch
                        // swallows it.
                        try {
                            stream.flush();
                            stream.close();
                        } catch (Exception e6) {
                        }
                    }
                    List list = (List) cropPhotoActivity.frameData.imageNames;
                    // Only slot 0 is used; the previous file is deleted before its name is
                    // replaced by a written one.
                    if (!fileName.isEmpty()) {
                        if (list.size() > 0) {
                            cropPhotoActivity.deleteFile((String) list.get(0));
                            list.set(0, fileName);
                        } else {
                            list.add(fileName);
                        }
                    }
                    // The list is written back and the whole frame record is saved even when the
                    // write failed and the list is unchanged.
                    cropPhotoActivity.frameData.imageNames = list;
                    cropPhotoActivity.frameStore.save(cropPhotoActivity.frameData);
                    // setPackage limits the broadcast to the launcher package, so only its
                    // receivers refresh the frame.
                    Intent updateIntent = new Intent("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                    updateIntent.setPackage("com.model.creative.launcher");
                    cropPhotoActivity.sendBroadcast(updateIntent);
                    // The mask, masked, frame and composed bitmaps are recycled only after the
                    // file is written and the broadcast is sent.
                    if (!maskBitmap.isRecycled()) {
                        maskBitmap.recycle();
                    }
                    if (maskedBitmap != null && !maskedBitmap.isRecycled()) {
                        maskedBitmap.recycle();
                    }
                    if (!frameBitmap.isRecycled()) {
                        frameBitmap.recycle();
                    }
                    if (composedBitmap != null && !composedBitmap.isRecycled()) {
                        composedBitmap.recycle();
                    }
                }
                // Reached for every id, whether or not a save ran.
                cropPhotoActivity.finish();
                return;
        }
    }
}
