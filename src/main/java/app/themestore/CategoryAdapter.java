/*
 * Feeds a grid or list with six theme category tiles, pairing each drawable in iconIds with the
 * title at the same index of a string array loaded from resources. Rows are inflated once and then
 * reused, and each row is tagged with its title.
 */
package app.themestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryAdapter extends BaseAdapter {

    /**
     * The item count comes from this array, so the title array must have at least six entries or
     * getView fails with an index error.
     */
    public final int[] iconIds = {
        R.drawable.theme_discover,
        R.drawable.theme_downloaded,
        R.drawable.theme_user_created,
        R.drawable.theme_desktop_theme,
        R.drawable.theme_icon_pack,
        R.drawable.theme_app_icon_pack
    };

    public String[] titles = new String[6];
    public final Context context;
    public final LayoutInflater inflater;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        context.getResources().getInteger(R.integer.res_row_numbers);
        titles = context.getResources().getStringArray(R.array.theme_pager_categories);
    }

    @Override
    public final int getCount() {
        return this.iconIds != null ? this.iconIds.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed drawable resource id, not the title.
        return this.iconIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.theme_item, parent, false);
        }
        final ImageView imageView = convertView.findViewById(R.id.theme_pic);
        final TextView textView = convertView.findViewById(R.id.theme_title);
        final int[] icons = this.iconIds;
        imageView.setImageResource(icons[position]);
        final String[] titles = this.titles;
        textView.setText(titles[position]);
        // The tag carries the title, so a click handler can tell which category was chosen without
        // using the position.
        convertView.setTag(titles[position]);
        return convertView;
    }
}
