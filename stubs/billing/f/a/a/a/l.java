// Stand-in for Play Billing (not served): SKU details (minified name).
// com.android.billingclient.api.SkuDetails is the concrete class.
package f.a.a.a;

public abstract class l {
    /** The SKU id. */
    public abstract String a();

    /** The SKU type, e.g. "inapp". */
    public abstract String b();

    /** The SKU's package name, or "". */
    public abstract String c();

    /** The SKU details token, or "". */
    public abstract String d();
}
