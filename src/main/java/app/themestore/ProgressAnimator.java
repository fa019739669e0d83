/*
 * Posts a stream of progress values to activity.handler from a background thread, one message with
 * what 1 and a Float obj about every 4 ms. With fadeIn set it counts down from 1.0 by 0.01 until
 * it reaches 0.5; otherwise it counts up from 0.5 until 0.99. Each run sends about 50 messages
 * over roughly 200 ms. An interrupted sleep is printed and the loop goes on.
 */
package app.themestore;

import android.os.Message;

import com.launcher.theme.store.NewThemeTabActivity;

public final class ProgressAnimator implements Runnable {
    public final NewThemeTabActivity activity;

    public final boolean fadeIn;

    public ProgressAnimator(NewThemeTabActivity activity, boolean fadeIn) {
        this.activity = activity;
        this.fadeIn = fadeIn;
    }

    @Override
    public void run() {
        Message progressMessage;
        if (fadeIn) {

            float progress = 1.0F;
            while (progress > 0.5F) {
                try {
                    Thread.sleep(4L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressMessage = activity.handler.obtainMessage();
                progressMessage.what = 1;
                progress -= 0.01F;
                progressMessage.obj = progress;
                activity.handler.sendMessage(progressMessage);
            }

        } else {

            float progress = 0.5F;
            while (progress < 0.99F) {
                try {
                    Thread.sleep(4L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressMessage = activity.handler.obtainMessage();
                progressMessage.what = 1;
                progress += 0.01F;
                progressMessage.obj = progress;
                activity.handler.sendMessage(progressMessage);
            }
        }
    }
}
