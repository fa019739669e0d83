/*
 * Turns a JSON array into wallpaper records, one per object, in array order. String fields start
 * empty and tags start as an empty list, so a freshly built bean has no null fields.
 */
package bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One store wallpaper; the wallpaper catalogue JSON of the theme server gives one object each. */
public class WallpaperBean implements Serializable {
    public String name = "";
    public String id = "";
    public int likeCount;
    public boolean favorite;
    public boolean showBadge;
    public List<String> tags = new ArrayList<>();
    public String thumbnailUrl = "";

    public static ArrayList<WallpaperBean> parse(JSONArray array) throws JSONException {
        ArrayList<WallpaperBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            WallpaperBean b = new WallpaperBean();
            // A missing name throws JSONException and discards the whole list. An absent id falls
            // back to the name.
            b.name = o.getString("name");
            b.id = o.optString("id", b.name);
            b.likeCount = o.optInt("likes");
            b.showBadge = o.optBoolean("new");
            b.thumbnailUrl = o.optString("thumb");
            JSONArray tags = o.optJSONArray("tags");
            // The null check in the loop condition lets a bean without a tags array keep its empty
            // list.
            for (int t = 0; tags != null && t < tags.length(); t++) b.tags.add(tags.getString(t));
            list.add(b);
        }
        return list;
    }
}
