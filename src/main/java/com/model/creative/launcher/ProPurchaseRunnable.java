/*
 * Mode 0 runs a purchase flow for a pro-features screen reached through the Folder$1 target. Any
 * other mode removes a Folder from a DragLayer. The purchase flow goes through the billing manager
 * only when the Play Store package has a launch intent. Without it, the flow shows the dialog
 * built by ApiRequestBuilder and logs a "click_pay_no_gp" event.
 */
package com.model.creative.launcher;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Toast;

import app.track.EventTracker;
import com.launcher.theme.store.RippleView;
import com.model.creative.launcher.util.AppUtil;
import analytics.ApiRequestBuilder;

public final class ProPurchaseRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final ViewGroup container;

    public ProPurchaseRunnable(ViewGroup container, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                // In every mode but 0, target is a Folder and container must be a DragLayer from
                // which that folder is removed.
                Folder folder = (Folder) target;
                ((DragLayer) container).removeView(folder);
                break;
            case 0:
                final Folder$1 host = (Folder$1) target;
                final ABCPrimeFeaturesPrefActivity context = (ABCPrimeFeaturesPrefActivity) host.this$0;
                boolean gp_installed = false;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // The store counts as installed only when the package manager returns a launch
                    // intent for its package. A null manager, a null intent or any exception
                    // leaves the flag false.
                    if (packageManager != null && packageManager.getLaunchIntentForPackage("com.android.vending") != null) {
                        gp_installed = true;
                    }
                } catch (Exception e) {
                    gp_installed = false;
                }
                if (gp_installed) {
                    // With no billing manager the click does nothing, even when the store is
                    // present.
                    if (context.mBillingManager != null) {
                        // A user who is already prime gets a toast and no second purchase.
                        if (AppUtil.isPrimeUser(context)) {
                            Toast.makeText(context, 2131953171, Toast.LENGTH_SHORT).show();
                        } else {
                            // Marks the purchase as started and queues a PagedView$4 on the
                            // container, which must be a RippleView here, to run 10000 ms later.
                            // Only then does it start billing for the one-time product.
                            ABCPrimeFeaturesPrefActivity.onPurchaseStart(context);
                            ((RippleView) container).postDelayed(
                                    new PagedView$4(host, 1),
                                    10000L
                            );
                            context.mBillingManager.purchase("creative_launcher_pro_onetime_buy");
                        }
                    }
                } else {
                    ApiRequestBuilder.build(context).show();
                    EventTracker.onEvent(context, "click_pay_no_gp");
                }
                break;
        }
    }
}
