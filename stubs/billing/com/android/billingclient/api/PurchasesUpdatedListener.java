// Stand-in for Play Billing (not served): receives purchase updates. f.a.a.a.k_2 extends it.
package com.android.billingclient.api;

import f.a.a.a.e_2;
import f.a.a.a.h_2;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** Called on the main thread; purchases is null unless the code is 0. */
    void a(e_2 billingResult, List<h_2> purchases);
}
