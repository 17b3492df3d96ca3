// Stand-in for Play Billing (not served): purchases updated listener (minified name).
package f.a.a.a;

import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public interface k_2 extends PurchasesUpdatedListener {
    /** Called on the main thread; purchases is null unless the code is 0. */
    @Override
    void a(e_2 billingResult, List<h_2> purchases);
}
