// Stand-in for Play Billing (not served): a purchase as handed to k_2 (minified name).
package f.a.a.a;

import com.android.billingclient.api.Purchase;

public class h_2 extends Purchase {
    h_2(Purchase p) {
        super(p.getSku(), p.getPurchaseToken(), p.getPurchaseState());
    }
}
