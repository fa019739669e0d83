/*
 * Binds nineteen bundled wallpaper thumbnails to a two-column RecyclerView grid. Each cell is
 * sized square from the screen's shorter side and labeled with the title at the same index of a
 * resource string array. The constructor computes the cell size and builds a matching
 * GridLayoutManager and spacing decoration. Binding loads the drawable through Glide with
 * ImageTransform, tags the cell with its title and attaches a click listener that knows the
 * position.
 */
package app.themestore;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import transform.ImageTransform;

// RecyclerView adapter showing a fixed grid of wallpaper images with titles
public final class WallpaperGridAdapter extends RecyclerView.Adapter {

    /**
     * Drives getItemCount, so the wallpaper_categories array needs at least as many entries as
     * this list.
     */
    public final int[] imageIds = {
        R.drawable.wallpaper_album_small_flower,
        R.drawable.wallpaper_album_small_beach,
        R.drawable.wallpaper_album_small_mountain_mist,
        R.drawable.wallpaper_album_small_coffee_latte,
        R.drawable.wallpaper_album_small_vintage_houses,
        R.drawable.wallpaper_album_small_window_scene,
        R.drawable.wallpaper_album_small_ship,
        R.drawable.wallpaper_album_small_waterfall,
        R.drawable.wallpaper_album_small_raindrops_window,
        R.drawable.wallpaper_album_small_lake_mountain,
        R.drawable.wallpaper_album_small_coconut_tree,
        R.drawable.wallpaper_album_small_lavender,
        R.drawable.wallpaper_album_small_house_warm,
        R.drawable.wallpaper_album_small_swiss_village,
        R.drawable.wallpaper_album_small_town,
        R.drawable.wallpaper_album_small_temple_haze,
        R.drawable.wallpaper_album_small_lanterns,
        R.drawable.wallpaper_album_small_japanese_garden,
        R.drawable.wallpaper_album_small_forest_fog
    };

    public final String[] titles;
    public final Context context;
    public final GridLayoutManager spanLayoutManager;
    public final LayoutInflater inflater;
    public final int spanCount;
    public final WallpaperGridSpacingDecoration spacingDecoration;
    public final int itemSize;

    public WallpaperGridAdapter(Activity activity) {
        this.context = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.spanCount = 2;

        // Calculate item size from dimens
        int spacing = (int) context.getResources().getDimension(R.dimen.space_small_x);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Two columns leave three gaps: left, middle and right. Example: a 1080 x 1920 screen with
        // 16 px spacing gives (1080 - 48) / 2 = 516 px. Using the shorter side keeps the size the
        // same in landscape.
        itemSize = (Math.min(dm.widthPixels, dm.heightPixels) - spacing * 3) / 2;

        this.titles = context.getResources().getStringArray(R.array.wallpaper_categories);
        // Built with the same span count of 2 that the size calculation assumes.
        this.spanLayoutManager = new GridLayoutManager(context, spanCount);
        // Gets the full spacing and half of it; spacing >> 1 turns 16 into 8.
        this.spacingDecoration = new WallpaperGridSpacingDecoration(this, spacing, spacing >> 1);
    }

    @Override
    public final int getItemCount() {
        return imageIds != null ? imageIds.length : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder, so this cast holds.
        ImageViewHolder vh = (ImageViewHolder) holder;

        // Make items square
        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        if (lp != null) lp.width = itemSize;
        ViewGroup.LayoutParams ivLp = vh.imageView.getLayoutParams();
        if (ivLp != null) {
            ivLp.height = itemSize;
            ivLp.width = itemSize;
        }

        ImageView imageView = vh.imageView;
        RequestBuilder<Drawable> request = Glide.with(context)
            .load(imageIds[position])
            .transform(new ImageTransform(imageView.getContext()));
        // Glide reuses the target ImageView, so a recycled cell gets this request in place of its
        // earlier one.
        request.into(imageView);

        String title = titles[position];
        vh.titleView.setText(title);
        vh.itemView.setTag(titles[position]);
        // A new listener is created on each bind so it carries this cell's current position.
        vh.itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.wallpaper_item, parent, false));
    }
}
