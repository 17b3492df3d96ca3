// Stand-in for Play Billing (not served): consume parameters (minified name).
package f.a.a.a;

public class f_2 {
    /** The purchase token to consume. */
    public String a;

    /** The argument is ignored (callers pass null). */
    public f_2(Object unused) {
    }
}
