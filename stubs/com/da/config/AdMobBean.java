// Stand-in for the AdMob ad bean (ads SDK): loads and rewards only what a test put into AdPlacement.
package com.da.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.ActionCallback;
import ads.AdPlacement;
import app.tasks.CallbackRunnable;
import app.tasks2.UiTask;

public class AdMobBean {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdPlacement placement;

    /** Loads on the main thread. */
    public void load() {
        handler.post(new UiTask(this, 4));
    }

    public void loadAd(AdPlacement placement) {
        this.placement = placement;
    }

    /** Shows a rewarded ad of the placement; the reward callback is posted when the viewer earns it. */
    public boolean showRewarded(Activity activity, Object ad, ActionCallback callback) {
        return placement != null && placement.showAd(activity, ad, () -> handler.post(new CallbackRunnable(callback, 9)));
    }
}
