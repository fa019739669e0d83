// Stand-in for the Play billing manager (no Play Billing here): a purchase is only requested, and it is
// paid only when a test calls completePurchase().
package com.model.creative.launcher;

import android.content.Context;
import android.preference.PreferenceManager;

import com.model.creative.launcher.util.AppUtil;

import purchases.BillingClientWrapper;

public class BillingManager {
    private final Context mContext;
    public String mRequestedProduct;

    public BillingManager(Context context) {
        mContext = context;
        // Owned purchases are restored once billing connects.
        new BillingClientWrapper(context);
    }

    public void purchase(String productId) {
        mRequestedProduct = productId;
    }

    public void completePurchase() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(AppUtil.PREF_PRIME, true).apply();
    }
}
