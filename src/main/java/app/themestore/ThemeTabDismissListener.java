/*
 * When the popup closes, starts a new thread running ProgressAnimator without fadeIn, which posts
 * progress rising from 0.5 to the activity's handler.
 */
package app.themestore;

import android.widget.PopupWindow;

import com.launcher.theme.store.NewThemeTabActivity;

public final class ThemeTabDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public ThemeTabDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new ProgressAnimator(activity, false)).start();
    }
}
