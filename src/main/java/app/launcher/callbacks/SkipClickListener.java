/*
 * Handles the media row's previous (mode 0) and next (any other mode) buttons through the
 * session's transport controls. After the skip it posts a MediaKeyRunnable for the same direction
 * to the adapter handler, 400 ms later. Below API 21, or when a null service or controller makes
 * the call throw, the tap does nothing and nothing is posted.
 */
package app.launcher.callbacks;

import android.os.Build;
import android.view.View;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class SkipClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaViewHolder holder;

    public SkipClickListener(MediaViewHolder mediaViewHolder, int mode) {
        this.mode = mode;
        this.holder = mediaViewHolder;
    }

    public final void onClick(View view) {
        MediaViewHolder mediaViewHolder = this.holder;
        switch (this.mode) {
            case 0:
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // getClass() throws on a null service, so the catch is reached before any
                        // skip or post.
                        ShowBadgeListenerService.myService.getClass();
                        ShowBadgeListenerService.getMediaController().getTransportControls().skipToPrevious();
                        mediaViewHolder.adapter.handler.postDelayed(new MediaKeyRunnable(0), 400);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        ShowBadgeListenerService.myService.getClass();
                        ShowBadgeListenerService.getMediaController().getTransportControls().skipToNext();
                        mediaViewHolder.adapter.handler.postDelayed(new MediaKeyRunnable(1), 400);
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
