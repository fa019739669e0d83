/*
 * One Handler class serving seven owners, with type choosing how target is cast and how
 * message.what is read. Type 0 shows and hides a CleanToastView and type 1 updates the control
 * center's music progress. Types 2 and 3 refresh the image and video selector counters and scroll
 * their selected lists. Type 4 drives feedback upload or broadcast in GetFeedBackService, type 5
 * dims a theme tab window, and any other type shows wallpaper result toasts. No Looper is passed,
 * so the handler is bound to the Looper of the thread that creates it.
 */
package app.launcher.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.feedback.FeedbackUploadTask;

import com.example.feedback_client.GetFeedBackService;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.WallpaperSetActivity;
import com.model.creative.notificationtoolbar.CleanToastView;

import java.util.ArrayList;

public final class ToolbarMessageHandler extends Handler {

    public final int type;
    public final Object target;

    public ToolbarMessageHandler(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (type) {
            case 0:
                super.handleMessage(message);
                int i = message.what;
                CleanToastView cleantoastview = (CleanToastView) target;
                // Messages 1, 2 and 3 form a cycle. Message 1 shows the views and starts
                // showAnimator, whose ViewAnimationListener sends 2 to the toast's handler 1500 ms
                // after it ends or is cancelled. Message 2 starts hideAnimator, whose
                // GuideAnimatorListener hides the views and sends 3. Message 3 removes the view
                // from the window if it is showing and drops pending 1 messages.
                switch(i) {
                    case 2:
                        cleantoastview.hideAnimator.start();
                        cleantoastview.hideAnimator.addListener(new GuideAnimatorListener(cleantoastview, 0));
                        return;
                    case 1:
                        cleantoastview.iconView.setVisibility(View.VISIBLE);
                        cleantoastview.backgroundView.setVisibility(View.VISIBLE);
                        cleantoastview.messageView.setVisibility(View.VISIBLE);
                        cleantoastview.showAnimator.start();
                        cleantoastview.showAnimator.addListener(new ViewAnimationListener(cleantoastview, 0));
                        cleantoastview.isShowing = true;
                        return;
                    case 3:
                        // The isShowing check keeps a repeated 3 from calling removeView on a view
                        // already removed.
                        if(cleantoastview.isShowing)
                        {
                            cleantoastview.windowManager.removeView(cleantoastview);
                            cleantoastview.handler.removeMessages(1);
                            cleantoastview.isShowing = false;
                            return;
                        }
                        break;
                }
                return;
            case 1:
                if (message.what == 0) {
                    ControlCenterPanel panel = (ControlCenterPanel) target;
                    // Progress updates only while the music layout is visible, a remote controller
                    // exists, the duration is positive and playback is on, so a zero duration
                    // never reaches the division.
                    if (panel.musicLayout.getVisibility() == View.VISIBLE && panel.remoteController != null) {
                        Long duration = panel.mediaDuration;
                        if (duration != null && duration > 0L) {
                            long position = panel.remoteController.getEstimatedMediaPosition();
                            if (panel.isPlaying && position >= 0L) {
                                // The position is scaled against the duration by 255: at 30 s into
                                // a 120 s track, 255 * 30000 / 120000 = 63. Multiplying in long
                                // before dividing keeps small ratios from truncating to 0.
                                panel.musicProgress.setProgress((int) (255L * position / panel.mediaDuration.longValue()));
                                // A position of exactly 0 shows --:-- instead of a formatted time.
                                panel.positionText.setText(position > 0L
                                        ? ControlCenterPanel.formatTime(position) : "--:--");
                            }
                        }
                    }
                }
                return;
            case 3:
                super.handleMessage(message);
                int j = message.what;
                final VideoSelectorActivity activity = (VideoSelectorActivity) target;
                switch(j) {
                    // Message 0 resets the counter text to zero of the maximum, and only when the
                    // selection list exists and is empty.
                    case 0:
                        if(activity.selectedVideos != null && activity.selectedVideos.size() == 0)
                        {
                            activity.selectCountText.setText(activity.getResources().getString(2131952351, Integer.valueOf(0), Integer.valueOf(activity.maxSelectCount)));
                        }
                        break;
                    case 1:
                        // Message 1 scrolls to the last selected item; Math.max with 0 keeps an
                        // empty adapter at position 0 instead of -1.
                        activity.selectedList.scrollToPosition(Math.max(0, activity.selectedAdapter.getItemCount() - 1));
                        return;
                }
                return;
            case 2:
                super.handleMessage(message);
                int k = message.what;
                ImageSelectorActivity imageselectoractivity = (ImageSelectorActivity) target;
                // Works as type 3 does, but for images and with its own string resource.
                if(k == 0)
                {
                    if(imageselectoractivity.selectedImages != null && imageselectoractivity.selectedImages.size() == 0)
                        imageselectoractivity.selectCountText.setText(imageselectoractivity.getResources().getString(2131952350, new Object[] {
                            Integer.valueOf(0), Integer.valueOf(imageselectoractivity.maxSelectCount)
                        }));
                } else
                if(k == 1)
                {
                    imageselectoractivity.selectedList.scrollToPosition(Math.max(0, imageselectoractivity.selectedAdapter.getItemCount() - 1));
                    return;
                }
                return;
            case 4:
                switch (message.what) {
                    case 2:
                        // Message 2 broadcasts the collected feedback data, restricted to the
                        // service's own package, and only when that data is non-null and not
                        // empty. Message 1 starts a FeedbackUploadTask thread holding this handler
                        // when there is data, and otherwise stops the service.
                        Intent sendHandlerIntent = new Intent(GetFeedBackService.broadcastAction);
                        if (((GetFeedBackService) target).feedbackData != null && !((GetFeedBackService) target).feedbackData.equals("")) {
                            sendHandlerIntent.putExtra("data", ((GetFeedBackService) target).feedbackData);
                            sendHandlerIntent.setPackage(((GetFeedBackService) target).getPackageName());
                            ((GetFeedBackService) target).sendBroadcast(sendHandlerIntent);
                            return;
                        }
                        break;
                    case 1: if (!TextUtils.isEmpty(((GetFeedBackService) target).feedbackData)) {
                        new Thread(new FeedbackUploadTask(this)).start();
                    }
                    else {
                        ((GetFeedBackService) target).stopSelf();
                    }
                    return;
                }
                return;

            case 5:
                // obj must be a Float alpha. The parent activity's window gets dimmed, or the
                // activity's own when it is not embedded.
                if(message.what == 1) {
                    Activity host = ((NewThemeTabActivity) target).getParent();
                    Window window = (host != null ? host : (NewThemeTabActivity) target).getWindow();
                    // Attributes are changed on the returned object and only take effect when
                    // written back with setAttributes.
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.alpha = (Float) message.obj;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(attrs);
                }
                return;
            default:
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) target;
                // Code 1001 hides one view and shows a short toast, and 1002 shows a long toast;
                // other codes only reach the base handler.
                if (message.what == 1001) {
                    wallpaperSetActivity.findViewById(2131364285).setVisibility(View.INVISIBLE);
                    Toast.makeText(wallpaperSetActivity.getApplicationContext(), 2131952106,
                            Toast.LENGTH_SHORT).show();
                }
                if (message.what == 1002) {
                    Toast.makeText(wallpaperSetActivity.getApplicationContext(), 2131953386,
                            Toast.LENGTH_LONG).show();
                }
                super.handleMessage(message);
                return;
        }
    }
}
