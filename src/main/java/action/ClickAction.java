/*
 * Click listener for store cells. For kind 4 it takes the context from the WallpaperSearchAdapter
 * target and opens the detail of the payload wallpaper, unless the prime rate dialog is shown
 * first.
 */
package action;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.themestore.PrimeRateHost;
import app.themestore.WallpaperSearchAdapter;
import app.track.EventTracker;
import bean.WallpaperBean;

/** Click on a store cell; kind 4 opens a wallpaper's detail unless the prime rate dialog shows first. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        // Any other kind leaves the click unhandled.
        if (kind == 4) {
            Context context = ((WallpaperSearchAdapter) target).context;
            Context app = context.getApplicationContext();
            // The dialog is tried only when the application is a PrimeRateHost and the adapter
            // context is an Activity. A true result consumes the click.
            if (app instanceof PrimeRateHost && context instanceof Activity
                    && ((PrimeRateHost) app).showPrimeRateDialog((Activity) context)) {
                return;
            }
            EventTracker.openWallpaperDetail(context, (WallpaperBean) payload);
        }
    }
}
