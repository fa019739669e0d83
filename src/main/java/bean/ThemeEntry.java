/*
 * Holds one theme's store data and builds a list of them from a JSON array in array order. parse
 * fills every field except favorite and wallpaperPath, which stay at their defaults. The getters
 * and setLikeCount expose the same fields under other names, and release clears the two path
 * fields.
 */
package bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeEntry implements Serializable {
    public String name;
    public String id;
    public int favoriteCount;
    public boolean favorite;
    public String previewUrl;
    public boolean showBadge;
    public String packageName;
    public String wallpaperPath;
    public boolean primeOnly;

    public static ArrayList<ThemeEntry> parse(JSONArray array) throws JSONException {
        ArrayList<ThemeEntry> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ThemeEntry e = new ThemeEntry();
            // getString throws JSONException when name is missing, which aborts the whole parse.
            // The other keys are optional.
            e.name = o.getString("name");
            // An absent id falls back to the name.
            e.id = o.optString("id", e.name);
            e.favoriteCount = o.optInt("likes");
            // previewUrl stays null, not empty, when preview is absent.
            e.previewUrl = o.has("preview") ? o.getString("preview") : null;
            e.showBadge = o.optBoolean("new");
            e.packageName = o.optString("package");
            e.primeOnly = o.optBoolean("prime");
            list.add(e);
        }
        return list;
    }

    public int getLikeCount() {
        return favoriteCount;
    }

    public void setLikeCount(int count) {
        favoriteCount = count;
    }

    public boolean getShowTag() {
        return showBadge;
    }

    public String getThemePackage() {
        return packageName;
    }

    public String getThemeName() {
        return name;
    }

    public void release() {
        previewUrl = null;
        wallpaperPath = null;
    }
}
