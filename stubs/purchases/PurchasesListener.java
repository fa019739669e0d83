// Stand-in for the Play Billing purchases-response listener: receives owned product ids.
package purchases;

import java.util.List;

public interface PurchasesListener {
    /** responseCode 0 = OK; purchases = owned product ids (empty = unpaid). */
    void onPurchasesResponse(int responseCode, List<String> purchases);
}
