// Stand-in for Play Billing (not served): the test hook. Nothing in the app or the stand-in calls it.
package com.android.billingclient.api;

public final class BillingStandIn {
    private BillingStandIn() {
    }

    /**
     * TEST HOOK. Records a purchase the stand-in then treats as owned: buying this SKU completes
     * with it, the recheck query lists it (when not pending), and consuming its token succeeds
     * once (and removes it). pending = true records purchaseState PENDING (2), else PURCHASED (1).
     * The record is static: it outlives the client and stays until its token is consumed.
     */
    public static void recordPaidPurchase(String sku, String purchaseToken, boolean pending) {
        synchronized (BillingClient.OWNED) {
            BillingClient.OWNED.add(new Purchase(sku, purchaseToken, pending ? 2 : 1));
        }
    }
}
