// Stand-in for Play Billing (not served): answer to BillingClient.consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    /** purchaseToken is never null (it echoes the token that was asked for). */
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
