/*
 * Backs a list view with the favorite themes read at construction. Each row shows the preview,
 * name, stored favorite count and a favorite icon. Its favorite button gets a
 * ThemeFavoriteClickListener bound to that row's item, count view and icon.
 */
package app.themestore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.launcher.theme.ThemeUtils;

import java.util.List;

import bean.ThemeEntry;
import drawable.PlaceholderDrawable;

/** The stored favorite themes, one theme_list_item row each. */
public final class FavoriteAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<ThemeEntry> items;
    public boolean favorite;
    public int favoriteCount;

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
        // getCount, getItem and getView all read this one list, so rows follow whatever it holds.
        this.items = ThemeUtils.getFavorites(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every field below is set again so nothing from
        // the previous theme stays.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.theme_list_item, parent, false);
        }
        ThemeEntry item = items.get(position);
        ImageView preview = convertView.findViewById(R.id.iv_preview);
        // The placeholder is built for the target view and shows until Glide finishes the load.
        Glide.with(activity).load(item.previewUrl).placeholder(new PlaceholderDrawable(preview)).into(preview);
        ((TextView) convertView.findViewById(R.id.theme_name)).setText(item.name);
        TextView count = convertView.findViewById(R.id.theme_favorite_num);
        // The count shown comes from the stored data, with the item's own count passed along, not
        // from item.favoriteCount alone.
        count.setText("" + ThemeUtils.getFavoriteCount(activity, item.favoriteCount, item.name));
        ImageView icon = convertView.findViewById(R.id.theme_favorite_icon);
        icon.setImageResource(ThemeUtils.isFavorite(activity, item.name)
                ? R.drawable.store_ic_favorited : R.drawable.store_ic_favorite_normal);
        // A new listener on each bind ties the click to this position's item and views, since the
        // row may be recycled for another theme.
        convertView.findViewById(R.id.theme_favorite)
                .setOnClickListener(new ThemeFavoriteClickListener(this, item, count, icon));
        // The tag holds the row's theme entry, so other code can get it from the view.
        convertView.setTag(item);
        return convertView;
    }
}
