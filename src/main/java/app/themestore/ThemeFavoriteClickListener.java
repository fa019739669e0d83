/*
 * Toggles a theme's favorite state when its favorite control is tapped. It reloads the stored
 * count and flag through ThemeUtils into the adapter's favoriteCount and favorite fields. It then
 * adds or removes the favorite, shows and stores the count plus or minus one, copies the new count
 * and flag into the ThemeEntry, swaps the icon and plays R.anim.favorite_animation. Only adding
 * logs an event.
 */
package app.themestore;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.theme.ThemeUtils;
import com.launcher.theme.store.MobclickThemeReceiver;

import bean.ThemeEntry;

public final class ThemeFavoriteClickListener implements View.OnClickListener {

    public final FavoriteAdapter adapter;
    public final ThemeEntry item;
    public final TextView countView;
    public final ImageView favoriteIcon;

    public ThemeFavoriteClickListener(FavoriteAdapter adapter, ThemeEntry item, TextView countView, ImageView icon) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.favoriteIcon = icon;
    }

    @Override
    public void onClick(View view) {
        Activity activity = adapter.activity;
        // The stored flag, not item.favorite, decides the branch, so the toggle follows what was
        // last saved. With 12 stored and no favorite, a tap shows and stores 13 and sets
        // item.favoriteCount to 13; the next tap brings it back to 12.
        adapter.favoriteCount = ThemeUtils.getFavoriteCount(activity, item.favoriteCount, item.name);
        adapter.favorite = ThemeUtils.isFavorite(adapter.activity, item.name);
        if (!adapter.favorite) {
            ThemeUtils.addFavorite(adapter.activity, item);
            countView.setText("" + (adapter.favoriteCount +1));
            ThemeUtils.setFavoriteCount(adapter.activity, adapter.favoriteCount +1, item.name);
            item.favoriteCount = adapter.favoriteCount + 1;
            favoriteIcon.setImageResource(2131231863);
            ThemeUtils.setFavorite(adapter.activity, item.name, true);
            item.favorite = true;
            MobclickThemeReceiver.logEvent(adapter.activity, "theme_click_favorite");
        } else {
            ThemeUtils.removeFavorite(adapter.activity, item);
            countView.setText("" + (adapter.favoriteCount - 1));
            ThemeUtils.setFavoriteCount(adapter.activity, adapter.favoriteCount - 1, item.name);
            item.favoriteCount = adapter.favoriteCount - 1;
            favoriteIcon.setImageResource(2131231862);
            ThemeUtils.setFavorite(adapter.activity, item.name, false);
            item.favorite = false;
        }
        favoriteIcon.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.favorite_animation));
    }
}
