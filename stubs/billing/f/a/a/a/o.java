// Stand-in for Play Billing (not served): buy call with an extra-params Bundle (minified name).
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    private final b_2 client;
    private final l sku;

    public o(b_2 client, int apiVersion, l sku, String skuType, d_2 params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyBundle(sku.a());
    }
}
