// Stand-in for Play Billing (not served): the purchase-history query run by b_2.a(callable, ...)
// (minified name). Posts j_2.b(code 0, records of the completed recorded purchases) to the main thread.
package f.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class g0 implements Callable<Object> {
    private final b_2 client;
    private final String skuType;
    private final j_2 listener;

    public g0(b_2 client, String skuType, j_2 listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (!client.a()) {
            client.onMain(answer(v.k, null));
            return null;
        }
        List<i_2> records = new ArrayList<>();
        if ("inapp".equals(skuType)) {
            for (Purchase purchase : client.owned()) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    records.add(new i_2(purchase));
                }
            }
        }
        client.onMain(answer(v.j, records));
        return null;
    }

    private Runnable answer(final e_2 result, final List<i_2> records) {
        return new Runnable() {
            @Override
            public void run() {
                listener.b(result, records);
            }
        };
    }
}
