package config;

import android.os.Environment;

/** Where themes are unzipped, and the theme server the store loads from (setting "theme.server"). */
public class ThemeConfig {
    public static String themeDir = Environment.getExternalStorageDirectory().getPath() + "/.ThemeStore/";
    public static String serverUrl = System.getProperty("theme.server");

    /** Download URL of a theme archive; it unzips to themeDir + name + "/". */
    public static String themeUrl(String themeName) {
        return serverUrl + themeName + ".zip";
    }
}
