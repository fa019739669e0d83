// Stand-in for the ad-config cache: the last config saved.
package cache;

public final class ConfigCache {
    public static Object cache;
}
