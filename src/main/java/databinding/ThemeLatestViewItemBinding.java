package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/** Binding of R.layout.theme_latest_view_item; the second name of each view is the feed's name for it. */
public class ThemeLatestViewItemBinding extends ViewDataBinding {
    public final ImageView thumbnail, themePreview;
    public final View badge, themeTag;
    public final TextView favoriteCount, likeCount, likeCountText;
    public final ImageView favoriteIcon, likeIcon;
    public final TextView title, themeName;
    public final View favoriteButton, likeLayout;

    public ThemeLatestViewItemBinding(View root) {
        super(null, root, 0);
        thumbnail = themePreview = root.findViewById(R.id.thumbnail);
        badge = themeTag = root.findViewById(R.id.badge);
        favoriteCount = likeCount = likeCountText = root.findViewById(R.id.favorite_count);
        favoriteIcon = likeIcon = root.findViewById(R.id.favorite_icon);
        title = themeName = root.findViewById(R.id.title);
        favoriteButton = likeLayout = root.findViewById(R.id.favorite_button);
    }
}
