// Stand-in for Play Billing (not served): billing flow parameters (minified name).
package f.a.a.a;

import java.util.ArrayList;

public class d_2 {
    /** Obfuscated account id (see e()). */
    public String a;
    /** Obfuscated profile id (see f()). */
    public String b;
    /** Old SKU to replace. */
    public String c;
    /** Old SKU's purchase token (see a()). */
    public String d;
    /** Developer id (unused by the stand-in). */
    public String e;
    /** Replace-SKUs proration mode (see b()). */
    public int f;
    /** The SKUs to buy (see d()). */
    public ArrayList<l> g;
    /** vr purchase flow (see c()). */
    public boolean h;

    /** The argument is ignored (callers pass null). */
    public d_2(Object unused) {
    }

    public String a() {
        return d;
    }

    public int b() {
        return f;
    }

    public boolean c() {
        return h;
    }

    public ArrayList<l> d() {
        return g;
    }

    public String e() {
        return a;
    }

    public String f() {
        return b;
    }
}
