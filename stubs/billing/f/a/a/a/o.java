// Stand-in for Play Billing (not served): buy call with an extra-params Bundle (minified name).
package f.a.a.a;

import android.os.Bundle;

public class o extends p {
    public o(b_2 client, int apiVersion, l sku, String skuType, d_2 params, Bundle extraParams) {
        super(client, sku, skuType);
    }
}
