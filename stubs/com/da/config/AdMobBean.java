// Stand-in for the AdMob ad bean (ads SDK): loads only what a test put into AdPlacement; rewards only such an ad.
package com.da.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.ActionCallback;
import ads.AdPlacement;
import app.tasks.CallbackRunnable;
import app.tasks2.UiTask;

public class AdMobBean {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object ad;

    public AdMobBean(Context context) {
        this.context = context;
    }

    /** Loads on the main thread. */
    public void load() {
        handler.post(new UiTask(this, 4));
    }

    public void loadAd(AdPlacement placement) {
        ad = (placement != null ? placement : AdPlacement.getInstance(context)).getLoadedAd(context, true);
    }

    /** Shows the rewarded ad; the reward is posted only when an ad was loaded. */
    public void showRewarded(ActionCallback callback) {
        if (ad != null) {
            ad = null;
            handler.post(new CallbackRunnable(callback, 9));
        }
    }
}
