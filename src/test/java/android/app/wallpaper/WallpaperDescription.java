package android.app.wallpaper;

/** Robolectric 4.18's ShadowWallpaperManager names this API 36 class; android-all 35 lacks it. */
public final class WallpaperDescription {
}
