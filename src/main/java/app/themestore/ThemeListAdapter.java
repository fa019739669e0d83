/*
 * Fills a list of ThemeEntry rows, each with a sized preview loaded by Glide, the theme name, and
 * a favorite count with its toggle. The constructor fixes the preview size from screen width.
 * getView binds a row and reconciles the stored favorite count with the entry's own, and release
 * tears the adapter down. ThemeListFavoriteClickListener shares the favorite and favoriteCount
 * fields, which hold the values of whichever item was bound or tapped last.
 */
package app.themestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.launcher.theme.ThemeUtils;
import com.launcher.theme.store.ThemeTabActivity;

import bean.ThemeEntry;
import drawable.PlaceholderDrawable;
import listener.ThemePreviewClickListener;
import util.SettingsUtil;

import java.util.ArrayList;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List items;

    public final int itemWidth;
    public final int itemHeight;
    public boolean favorite;
    public int favoriteCount;
    public boolean enabled = false;

    public ThemeListAdapter(Context context, ArrayList items) {
        this.context = context;
        if (ThemeTabActivity.isTablet) {
            context.getResources();
        }
        this.items = items;
        // Width is what remains after itemCount + 1 gaps of 14 dp, split over itemCount columns,
        // and height is 1.78 times that. A screen 1080 px wide at density 3 with 3 columns gives
        // (1080 - 168) / 3 = 304 by 541.
        int itemCount = this.context.getResources().getInteger(2131427485);
        itemWidth = (int) ((SettingsUtil.screenWidth - (itemCount + 1) * 14 * SettingsUtil.density) / itemCount);
        itemHeight = (int) (itemWidth * 1.78f);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Drops the context, inflater and items and releases each entry. Afterwards getCount returns 0
     * and the adapter can no longer bind rows.
     */
    public void release() {
        context = null;
        inflater = null;
        for (Object item : this.items) {
            ((ThemeEntry) item).release();
        }
        this.items.clear();
        this.items = null;
    }

    @Override
    public int getCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ThemeEntry theme;

        // A recycled row gets its sizes, click listeners, image and texts rebound below, so its
        // previous item's values and listeners are replaced.
        if (convertView == null) {
            convertView = inflater.inflate(2131559074, parent, false);
        }


        theme = (ThemeEntry) items.get(position);
        TextView name = convertView.findViewById(2131364038);
        ImageView preview = convertView.findViewById(2131362785);

        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        preview.setLayoutParams(layoutParams);

        preview.setOnClickListener
                (new ThemePreviewClickListener(this, theme, position));
        ImageView favoriteImage = convertView.findViewById(2131364035);
        TextView txtFavoriteCount = convertView.findViewById(2131364036);
        LinearLayout favorites = convertView.findViewById(2131364034);

        try {
            if (theme.previewUrl != null) {
                // The placeholder drawable is the fallback when there is no URL or loading
                // fails. When enabled is set, the load uses LOW priority instead of HIGH.
                Glide.with(context).load(theme.previewUrl).placeholder(new PlaceholderDrawable(context))
                        .priority(enabled
                                ? Priority.LOW : Priority.HIGH).into(preview);
            } else {
                preview.setImageDrawable(new PlaceholderDrawable(context));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            preview.setImageDrawable(new PlaceholderDrawable(context));
            e.printStackTrace();

        } catch (Exception e) {

            preview.setImageDrawable(new PlaceholderDrawable(context));
            e.printStackTrace();
        }

        name.setText(theme.name);

        // favorite items

        favoriteCount = ThemeUtils.getFavoriteCount(context, theme.favoriteCount, theme.name);
        favorite = ThemeUtils.isFavorite(context, theme.name);
        // Only a stored count equal to the entry's count, or one above it, is kept. With
        // theme.favoriteCount 10, a stored 11 stays, while 12 or 9 is reset to 10 and saved.
        if (favoriteCount - theme.favoriteCount > 1 || favoriteCount - theme.favoriteCount < 0) {

            // stored count is out of range, reset it to the item's count
            favoriteCount = theme.favoriteCount;
            ThemeUtils.setFavoriteCount(context, favoriteCount, theme.name);
        }


        txtFavoriteCount.setText(favoriteCount + "");
        // The entry's flag is overwritten from storage on every bind.
        if (favorite) {
            theme.favorite = true;
            favoriteImage.setImageResource(2131231863);
        } else {
            theme.favorite = false;
            favoriteImage.setImageResource(2131231862);
        }
        //favorite icon click event
        favorites.setOnClickListener(new ThemeListFavoriteClickListener(this, theme, txtFavoriteCount, favoriteImage));


        convertView.setTag(theme);

        return convertView;
    }
}
