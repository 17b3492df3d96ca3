// Stand-in for Play Billing (not served): timeout of the purchase-history query (minified name).
package f.a.a.a;

public class h0 implements Runnable {
    private final j_2 listener;

    public h0(j_2 listener) {
        this.listener = listener;
    }

    /** Reports a service timeout (v.l, code -3) with no records. */
    @Override
    public void run() {
        listener.b(v.l, null);
    }
}
