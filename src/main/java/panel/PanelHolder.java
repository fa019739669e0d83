/*
 * On a purchases response, gets the BillingClientWrapper from the UiTask held as target. It saves
 * prime status through that wrapper's context only when the code is 0 and the list is non-empty;
 * otherwise nothing is stored.
 */
package panel;

import java.util.List;

import app.tasks2.UiTask;
import purchases.BillingClientWrapper;
import purchases.PurchasesListener;

/** (target, kind) billing listener. Kind 11: subscriptions restored by UiTask 10 (target is that UiTask). */
public final class PanelHolder implements PurchasesListener {
    public final Object target;
    public final int kind;

    public PanelHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchasesResponse(int responseCode, List<String> purchases) {
        // target must be a UiTask whose own target is a BillingClientWrapper; any other type
        // throws ClassCastException.
        BillingClientWrapper bw = (BillingClientWrapper) ((UiTask) target).target;
        if (responseCode == 0 && !purchases.isEmpty()) {
            BillingClientWrapper.savePrime(bw.context);
        }
    }
}
