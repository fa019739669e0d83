// Stand-in for the remote ad-config source: url is empty unless a setting (or test) points it at this machine.
package remote;

import android.content.Context;

import cache.ConfigCache;

public final class AdConfigStore {
    public static String url;

    public static void saveConfig(Context context, String response) {
        ConfigCache.cache = response;
        context.getSharedPreferences("damixgg_pref", 0).edit().putString("ad_config", response).commit();
    }
}
