/*
 * Applies the tag filter chosen in a popup. A click rebuilds the activity's checked-tag list from
 * the selection in each of four flow layouts, in color, font, icon and style order. It then asks
 * the activity to filter and closes the popup.
 */
package app.themestore;

import android.view.View;
import android.widget.PopupWindow;

import com.launcher.theme.store.NewThemeTabActivity;
import com.launcher.theme.store.util.FlowLayout;

import java.util.List;

public final class FilterApplyListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final FlowLayout colorLayout, fontLayout, iconLayout, styleLayout;
    public final PopupWindow popupWindow;

    public FilterApplyListener(NewThemeTabActivity activity, FlowLayout colorLayout, FlowLayout fontLayout, FlowLayout iconLayout, FlowLayout styleLayout, PopupWindow popupWindow) {
        this.activity = activity;
        this.colorLayout = colorLayout;
        this.fontLayout = fontLayout;
        this.iconLayout = iconLayout;
        this.styleLayout = styleLayout;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Clearing first means the result reflects only the current selections, not earlier
        // applies.
        activity.checkedTags.clear();
        addChecked(colorLayout, activity.colorTags);
        addChecked(fontLayout, activity.fontTags);
        addChecked(iconLayout, activity.iconTags);
        addChecked(styleLayout, activity.styleTags);
        activity.applyFilter();
        popupWindow.dismiss();
    }

    private void addChecked(FlowLayout layout, List<String> tags) {
        // A negative index means nothing is selected in that group, so it adds no tag. Index n
        // picks tags.get(n), so each list must match its layout's order.
        int index = layout.getSelectedIndex();
        if (index >= 0) activity.checkedTags.add(tags.get(index));
    }
}
