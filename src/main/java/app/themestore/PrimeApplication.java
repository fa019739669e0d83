package app.themestore;

import android.app.Activity;
import android.app.Application;

import ads.AdPlacement;

/** Base of the app's Application: shows the reward ads that unlock prime content. */
public abstract class PrimeApplication extends Application implements PrimeRateHost {
    public boolean showRewardAd(Activity activity, Object ad, Runnable onRewarded) {
        return AdPlacement.getInstance(activity).showAd(activity, ad, onRewarded);
    }
}
