package com.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import bean.ThemeEntry;

/** Stored theme favorites: a flag and a count per theme key, and the favorite beans in a file. */
public class ThemeUtils {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_favorite_pref", Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, String name) {
        return prefs(context).getBoolean("favorite_" + name, false);
    }

    public static void setFavorite(Context context, String name, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + name, favorite).apply();
    }

    public static int getFavoriteCount(Context context, int defCount, String name) {
        return prefs(context).getInt("count_" + name, defCount);
    }

    public static void setFavoriteCount(Context context, int count, String name) {
        prefs(context).edit().putInt("count_" + name, count).apply();
    }

    public static ArrayList<ThemeEntry> getFavorites(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(favoritesFile(context)))) {
            return (ArrayList<ThemeEntry>) in.readObject();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void addFavorite(Context context, ThemeEntry entry) {
        saveFavorites(context, entry, true);
    }

    public static void removeFavorite(Context context, ThemeEntry entry) {
        saveFavorites(context, entry, false);
    }

    static void saveFavorites(Context context, ThemeEntry entry, boolean add) {
        ArrayList<ThemeEntry> list = getFavorites(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).name.equals(entry.name)) list.remove(i);
        }
        if (add) list.add(entry);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(favoritesFile(context)))) {
            out.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static File favoritesFile(Context context) {
        return new File(context.getFilesDir(), "favorite_themes");
    }

    public static void saveThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("theme_package", packageName).apply();
    }

    public static void saveThemeName(Context context, String name) {
        prefs(context).edit().putString("theme_name", name).apply();
    }
}
