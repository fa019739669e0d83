/*
 * Shows the prime features layout, creates a BillingManager and ties the buy ripple's completion
 * to a Folder$1 listener. onPurchaseStart shows a message dialog and keeps it in mPurchaseDialog,
 * and onPurchaseEnd dismisses it.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.launcher.theme.store.RippleView;

public class ABCPrimeFeaturesPrefActivity extends Activity {
    public BillingManager mBillingManager;
    private AlertDialog mPurchaseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_features);
        mBillingManager = new BillingManager(this);
        RippleView buy = findViewById(R.id.prime_buy);
        buy.setCompleteListener(new Folder$1(this));
    }

    public static void onPurchaseStart(ABCPrimeFeaturesPrefActivity activity) {
        activity.mPurchaseDialog = new AlertDialog.Builder(activity).setMessage(R.string.prime_purchase_starting).show();
    }

    void onPurchaseEnd() {
        // The field is null before the first onPurchaseStart, so a call that comes first does
        // nothing.
        if (mPurchaseDialog != null) mPurchaseDialog.dismiss();
    }
}
