// Stand-in for the Play Billing query-purchases params builder.
package billing;

public final class BillingQueryParams {
    public final int version;
    public String productType;

    public BillingQueryParams(int version) {
        this.version = version;
    }
}
