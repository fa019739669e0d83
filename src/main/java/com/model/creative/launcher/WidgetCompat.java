/*
 * Static helpers, one per call, that wrap Android platform APIs for widget previews and icons,
 * user badges, widget configuration, app details, MutableInt, view elevation, WebView mixed
 * content and mouse buttons. Each helper supplies fixed values, 0 or null, for the extra
 * parameters the platform calls take. The class is abstract and holds only static methods, so it
 * is used without an instance.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.util.MutableInt;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

public abstract class WidgetCompat {
    public static
    Drawable getWidgetPreview(AppWidgetProviderInfo info,
                              Context context) {
        // Density 0 asks for the default density; the platform returns null when the provider
        // declares no preview image.
        return info.loadPreviewImage(context, 0);
    }

    public static Drawable getDefaultWidgetIcon(Context context) {
        // The fallback icon is a fixed drawable resource and does not depend on any provider.
        return context.getDrawable(2131230866);
    }

    public static Drawable getWidgetIcon(Context context,
                                         int density,
                                         AppWidgetProviderInfo minAppWidgetProviderInfo) {
        // Unlike the preview, the caller chooses the density here.
        return minAppWidgetProviderInfo.loadIcon(context, density);
    }

    public static Drawable getBadgedDrawable(PackageManager packageManager,
                                             BitmapDrawable drawable,
                                             UserHandle userHandle,
                                             Rect badgeLocation) {
        // A badge density of 0 lets the platform use its default density for the badge.
        return packageManager.getUserBadgedDrawableForDensity
                (drawable, userHandle, badgeLocation, 0);
    }

    public static void startWidgetConfigure(AppWidgetHost appWidgetHost,
                                            Activity activity,
                                            int appWidgetId,
                                            int requestCode) {
        // Intent flags 0 and null options; the configure result returns to the activity under the
        // given request code.
        appWidgetHost.startAppWidgetConfigureActivityForResult(
                activity, appWidgetId, 0, requestCode, null);
    }

    public static void showAppDetails(LauncherApps launcherApps,
                                      ComponentName componentName,
                                      UserHandle userHandle) {
        // Null source bounds and null options start the details screen with no launch animation
        // origin.
        launcherApps.startAppDetailsActivity(componentName, userHandle, null, null);
    }

    public static void setMutableValue(MutableInt val, int newVal) {
        // Writes straight into the holder, so any code sharing that MutableInt sees the new value.
        val.value = newVal;
    }

    public static void resetTranslationZ(View view) {
        // Zeroing translationZ leaves the view's z equal to its elevation alone.
        view.setTranslationZ(0f);
    }

    public static void allowMixedContent(WebSettings settings) {
        // Lets pages loaded over HTTPS also load HTTP resources in this WebView.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public static boolean isSecondaryButtonPressed(MotionEvent motionEvent) {
        // True while the secondary mouse button, normally the right one, is held during this
        // event.
        return motionEvent.isButtonPressed(MotionEvent.BUTTON_SECONDARY);
    }
}
