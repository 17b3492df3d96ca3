// Stand-in for Play Billing (not served): consume response listener (minified name).
package f.a.a.a;

public interface g_2 {
    /** Called on the main thread; purchaseToken is never null. */
    void a(e_2 billingResult, String purchaseToken);
}
