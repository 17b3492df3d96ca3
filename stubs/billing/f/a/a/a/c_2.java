// Stand-in for Play Billing (not served): billing client state listener (minified name).
package f.a.a.a;

public interface c_2 {
    /** Service disconnected (the stand-in never calls it). */
    void a();

    /** Setup finished; called on the main thread. */
    void a(e_2 billingResult);
}
