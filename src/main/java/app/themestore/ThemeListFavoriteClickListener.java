/*
 * Toggles a theme's favorite state from a list row, using the ThemeListAdapter's context. It
 * refreshes the adapter's favoriteCount and favorite from ThemeUtils, then adds or removes the
 * favorite. It shows, stores and copies into the entry a count one higher or lower, swaps the icon
 * and flag, and finally plays R.anim.favorite_animation. It matches ThemeFavoriteClickListener
 * except that no event is logged.
 */
package app.themestore;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.theme.ThemeUtils;

import bean.ThemeEntry;

public final class ThemeListFavoriteClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final ThemeEntry item;
    public final TextView countView;
    public final ImageView favoriteIcon;

    public ThemeListFavoriteClickListener(ThemeListAdapter adapter, ThemeEntry item, TextView countView, ImageView icon) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.favoriteIcon = icon;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        adapter.favoriteCount = ThemeUtils.getFavoriteCount(context, item.favoriteCount, item.name);
        adapter.favorite = ThemeUtils.isFavorite(adapter.context, item.name);
        // The stored flag, not item.favorite, picks the branch: with 13 stored and the theme a
        // favorite, a tap removes it and shows, saves and sets 12.
        if (!adapter.favorite) {
            ThemeUtils.addFavorite(adapter.context, item);
            countView.setText("" + (adapter.favoriteCount +1));
            ThemeUtils.setFavoriteCount(adapter.context, adapter.favoriteCount +1, item.name);
            item.favoriteCount = adapter.favoriteCount + 1;
            favoriteIcon.setImageResource(2131231863);
            ThemeUtils.setFavorite(adapter.context, item.name, true);
            item.favorite = true;
        } else {
            ThemeUtils.removeFavorite(adapter.context, item);
            countView.setText("" + (adapter.favoriteCount - 1));
            ThemeUtils.setFavoriteCount(adapter.context, adapter.favoriteCount - 1, item.name);
            item.favoriteCount = adapter.favoriteCount - 1;
            favoriteIcon.setImageResource(2131231862);
            ThemeUtils.setFavorite(adapter.context, item.name, false);
            item.favorite = false;
        }
        favoriteIcon.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.favorite_animation));
    }
}
