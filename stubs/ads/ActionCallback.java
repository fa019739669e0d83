// Stand-in for the ads SDK reward callback.
package ads;

public interface ActionCallback {
    void onAdReward();
}
