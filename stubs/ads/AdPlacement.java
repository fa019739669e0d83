package ads;

import android.app.Activity;
import android.content.Context;

/**
 * The app's ad placement. Stands in for the ad network (none here): no ad loads, and none
 * rewards, unless a test sets loadedAd / rewardOnShow.
 */
public class AdPlacement {
    public static final AdPlacement DEFAULT = new AdPlacement();
    public Object loadedAd;
    public boolean rewardOnShow;

    public static AdPlacement getInstance(Context context) {
        return DEFAULT;
    }

    public Object getLoadedAd(Context context, boolean rewarded) {
        return loadedAd;
    }

    /** Shows a loaded ad once; runs onRewarded when the viewer earns the reward. */
    public boolean showAd(Activity activity, Object ad, Runnable onRewarded) {
        if (ad == null || ad != loadedAd) return false;
        loadedAd = null;
        if (rewardOnShow) onRewarded.run();
        return true;
    }
}
