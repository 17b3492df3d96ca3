// Stand-in for Play Billing (not served): purchase history response listener (minified name).
package f.a.a.a;

import java.util.List;

public interface j_2 {
    /** Called on the main thread; purchases may be null or empty. */
    void b(e_2 billingResult, List<i_2> purchases);
}
