// Stand-in for Play Billing (not served): the abstract client (minified name). Subclass chain:
// a_2 <- com.android.billingclient.api.BillingClient <- b_2.
package f.a.a.a;

public abstract class a_2 {
    /** isReady: true once connected. */
    public abstract boolean a();

    /** startConnection: reports the setup result to the listener on the main thread. */
    public abstract void a(c_2 listener);

    /** consumeAsync with minified types: params.a is the purchase token. */
    public abstract void a(f_2 params, g_2 listener);
}
