// Stand-in for the Play Billing client: answers unpaid (no owned products) unless a test adds some.
package purchases;

import com.android.billingclient.api.s_2;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Owned product ids; only a test's own call may fill it. */
    public static final List<String> owned = new ArrayList<>();

    public static final class FeatureResult {
        public final int a;

        public FeatureResult(int a) {
            this.a = a;
        }
    }

    /** Queries owned purchases. */
    public void e(s_2 params, PurchasesListener listener) {
        listener.onPurchasesResponse(0, new ArrayList<>(owned));
    }

    /** Feature check; 0 = supported. */
    public FeatureResult a(String feature) {
        return new FeatureResult(0);
    }
}
