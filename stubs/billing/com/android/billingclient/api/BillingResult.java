// Stand-in for Play Billing (not served): the result of a billing call. f.a.a.a.e_2 is the concrete class.
package com.android.billingclient.api;

public abstract class BillingResult {
    public abstract int getResponseCode();

    public abstract String getDebugMessage();
}
