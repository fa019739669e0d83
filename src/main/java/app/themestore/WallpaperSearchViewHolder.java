/*
 * Keeps a wallpaper grid cell's RoundImageView thumbnail, found once when the holder is created so
 * each bind can reuse it.
 */
package app.themestore;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.RoundImageView;

public final class WallpaperSearchViewHolder extends RecyclerView.ViewHolder {

    public final RoundImageView thumbnail;

    public WallpaperSearchViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(2131364278);
        ImageView promoIcon = itemView.findViewById(2131363360);
    }
}
