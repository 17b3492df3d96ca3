// Stand-in for Play Billing (not served): plain buy call (minified name).
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class p implements Callable<Bundle> {
    private final b_2 client;
    private final l sku;

    public p(b_2 client, l sku, String skuType) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyBundle(sku.a());
    }
}
