/*
 * Binds wallpaper search results to square grid cells, each showing a thumbnail loaded by Glide
 * and carrying a click action for its WallpaperBean. The constructor builds the GridLayoutManager
 * and GridSpacingDecoration from one column count and edge spacing and keeps them as fields. It
 * derives the cell size from the shorter screen side, so the size is the same in either
 * orientation.
 */
package app.themestore;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.liveeffectlib.views.RoundImageView;

import action.ClickAction;
import bean.WallpaperBean;
import drawable.PlaceholderDrawable;

import java.util.List;

public final class WallpaperSearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List items;
    public LayoutInflater inflater;
    public final GridLayoutManager layoutManager;
    public final GridSpacingDecoration decoration;
    public final int imageSize;

    public WallpaperSearchAdapter(Context c, List list) {
        this.context = c;
        this.items = list;
        int columnCount = this.context.getResources().getInteger(2131427482);
        this.layoutManager = new GridLayoutManager(this.context, columnCount);
        this.inflater = LayoutInflater.from(this.context);
        int edgeSpacing = (int)this.context.getResources().getDimension(2131166897);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int minDimension = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // With a shorter side of 1080 px, edgeSpacing 24 and 3 columns, cells are (1080 - 72) / 3
        // = 336 px square. The decoration gets 24 at the edges and 24 >> 1 = 12 as gutter.
        this.imageSize = (minDimension - edgeSpacing * 3) / columnCount;
        this.decoration = new GridSpacingDecoration(columnCount, edgeSpacing, edgeSpacing >> 1);
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperSearchViewHolder viewHolder = (WallpaperSearchViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // The size is written into the existing params object, and only when the cell already has
        // one.
        if (layoutParams != null) {
            int imageSize = this.imageSize;
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
        }

        WallpaperBean wallpaperBean = (WallpaperBean)this.items.get(position);
        RoundImageView roundImageView = viewHolder.thumbnail;
        RequestBuilder requestBuilder = Glide.with(this.context)
                .load(wallpaperBean.thumbnailUrl)
                .placeholder(new PlaceholderDrawable(roundImageView));
        requestBuilder.into(roundImageView);
        // The tag and click action are replaced on every bind, so a recycled cell points at its
        // new bean.
        viewHolder.itemView.setTag(wallpaperBean);
        viewHolder.itemView.setOnClickListener(new ClickAction(4, this, wallpaperBean));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, and every cell uses the same layout.
        LayoutInflater layoutInflater = this.inflater;

        View itemView = layoutInflater.inflate(2131559119, parent, false);
        return new WallpaperSearchViewHolder(itemView);
    }
}
