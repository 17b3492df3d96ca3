// Stand-in for Play Billing (not served): a purchase record from the recheck query (minified name).
package f.a.a.a;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class i_2 {
    /** The record as JSON: "productId" and "purchaseToken". */
    public final JSONObject c;

    i_2(Purchase p) {
        c = new JSONObject();
        try {
            c.put("productId", p.getSku());
            c.put("purchaseToken", p.getPurchaseToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase token. */
    public String a() {
        return c.optString("purchaseToken");
    }
}
