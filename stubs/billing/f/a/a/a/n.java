// Stand-in for Play Billing (not served): buy call used when an old SKU is replaced (minified name).
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {
    private final b_2 client;
    private final l sku;

    public n(b_2 client, d_2 params, l sku) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyBundle(sku.a());
    }
}
