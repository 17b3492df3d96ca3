// Stand-in for Play Billing (not served): the concrete billing result (minified name).
package f.a.a.a;

import com.android.billingclient.api.BillingResult;

public class e_2 extends BillingResult {
    /** Response code (0 = OK). */
    public final int a;
    /** Debug message, never null. */
    public final String b;

    e_2(int code, String message) {
        this.a = code;
        this.b = message == null ? "" : message;
    }

    /** A new result builder. */
    public static a_2 a() {
        return new a_2();
    }

    @Override
    public int getResponseCode() {
        return a;
    }

    @Override
    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }

    /** Result builder: set a (code) and b (debug message), then call a(). */
    public static final class a_2 {
        public int a;
        public String b;

        a_2() {
        }

        public e_2 a() {
            return new e_2(a, b);
        }
    }
}
