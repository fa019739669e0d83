package app.themestore;

import android.app.Activity;
import android.app.Application;

import ads.ActionCallback;
import com.da.config.AdMobBean;

/** Base of the app's Application: shows the reward ads that unlock prime content. */
public abstract class PrimeApplication extends Application implements PrimeRateHost {
    /** The ad SDK's bean that holds the preloaded ad. */
    public AdMobBean adMobBean;

    public boolean showRewardAd(Activity activity, Object ad, ActionCallback callback) {
        return adMobBean.showRewarded(activity, ad, callback);
    }
}
