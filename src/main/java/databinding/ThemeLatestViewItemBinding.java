/*
 * Binding for one item of the latest-themes list. The constructor looks up its six child views by
 * id once, so callers reach the thumbnail, badge, title and favourite controls through fields
 * instead of searching the tree again.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/** Binding of R.layout.theme_latest_view_item. */
public class ThemeLatestViewItemBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final View badge;
    public final TextView favoriteCount;
    public final ImageView favoriteIcon;
    public final TextView title;
    public final View favoriteButton;

    public ThemeLatestViewItemBinding(View root) {
        // The base gets no binding component and no observed fields, since this class only keeps
        // plain view references.
        super(null, root, 0);
        thumbnail = root.findViewById(R.id.thumbnail);
        badge = root.findViewById(R.id.badge);
        favoriteCount = root.findViewById(R.id.favorite_count);
        favoriteIcon = root.findViewById(R.id.favorite_icon);
        title = root.findViewById(R.id.title);
        favoriteButton = root.findViewById(R.id.favorite_button);
    }
}
