/*
 * Keeps a grid cell's wallpaper image and title views, so binding does not look them up again.
 */
package app.themestore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.wallpaper_image);
        titleView = itemView.findViewById(R.id.wallpaper_title);
    }
}
