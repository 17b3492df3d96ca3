// Stand-in for Play Billing (not served): a purchase. Delivered to listeners as f.a.a.a.h_2.
package com.android.billingclient.api;

/**
 * Keeps the SKU, token and state exactly as given, whereas Play Billing's Purchase parses them
 * from its purchase JSON.
 */
public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;

    protected Purchase(String sku, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** 1 = purchased, 2 = pending. */
    public int getPurchaseState() {
        return purchaseState;
    }

    public static final class PurchaseState {
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
