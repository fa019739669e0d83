/*
 * Joins the unlock dialog to the reward ad. The constructor makes itself the dialog's
 * clickListener. A click dismisses the dialog and tries to show the ad, and opens the prime screen
 * when showRewardAd returns false. The reward callback marks the activity unlocked and starts the
 * download.
 */
package app.themestore;

import android.content.Intent;
import android.view.View;

import ads.ActionCallback;
import com.launcher.theme.store.ThemeDownloadActivity;

/** The unlock dialog of a prime-only theme: watch the reward ad to download it, or go prime. */
public class PrimeDialogListener implements View.OnClickListener, ActionCallback {
    public final ThemeDownloadActivity activity;
    public final PrimeApplication application;
    public final Object ad;
    public final ListenerHolder dialog;

    public PrimeDialogListener(ThemeDownloadActivity activity, PrimeApplication application, Object ad, ListenerHolder dialog) {
        this.activity = activity;
        this.application = application;
        this.ad = ad;
        this.dialog = dialog;
        dialog.clickListener = this;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (!application.showRewardAd(activity, ad, this)) {
            goPrime();
        }
    }

    @Override
    public void onAdReward() {
        // The flag is set before startDownload is called.
        activity.rewardUnlocked = true;
        activity.startDownload();
    }

    public void goPrime() {
        // The implicit action is limited to this app's package, and NEW_TASK is added to the
        // start.
        activity.startActivity(new Intent("com.launcher.PrimeActivity").setPackage(activity.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
