package com.liblauncher.wallpaperwall;

/** State of the wallpaper wall: ready once its wallpapers are loaded. */
public class WallpaperWallController {
    public boolean ready;
}
