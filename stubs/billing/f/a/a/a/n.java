// Stand-in for Play Billing (not served): buy call used when an old SKU is replaced (minified name).
package f.a.a.a;

public class n extends p {
    public n(b_2 client, d_2 params, l sku) {
        super(client, sku, null);
    }
}
