// Stand-in for Play Billing (not served): shared result constants (minified name).
package f.a.a.a;

public final class v {
    /** Extra buy-intent params not supported: FEATURE_NOT_SUPPORTED (-2). */
    public static final e_2 g = new e_2(-2, "Client does not support extra params.");
    /** OK (0). */
    public static final e_2 j = new e_2(0, "");
    /** SERVICE_DISCONNECTED (-1). */
    public static final e_2 k = new e_2(-1, "Service connection is disconnected.");
    /** SERVICE_TIMEOUT (-3). */
    public static final e_2 l = new e_2(-3, "Timeout communicating with service.");
    /** Subscriptions not supported: FEATURE_NOT_SUPPORTED (-2). */
    public static final e_2 m = new e_2(-2, "Client does not support subscriptions.");
    /** Subscription update not supported: FEATURE_NOT_SUPPORTED (-2). */
    public static final e_2 n = new e_2(-2, "Client does not support subscriptions update.");

    private v() {
    }
}
