// Stand-in for Play Billing (not served): billing log and response-bundle helper (minified name).
package f.e.b.c.g.h;

import android.os.Bundle;
import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    /** Logs an informational message. */
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The bundle's "RESPONSE_CODE": 6 (error) for a null bundle, 0 when absent. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        if (!bundle.containsKey("RESPONSE_CODE")) {
            a(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The bundle's "DEBUG_MESSAGE", or "" when the bundle or the message is absent. */
    public static String b(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        if (message == null) {
            a(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        return message;
    }
}
