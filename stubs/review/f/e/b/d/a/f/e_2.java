// Stand-in for Play Core in-app review (not served): minified review service e_2.
// Field a runs requests (a.a(Runnable)), field b is the app's package name, static c is a logger.
package f.e.b.d.a.f;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public final class e_2 {
    public static final Logger c = new Logger("ReviewService");

    public final Runner a = new Runner();
    public final String b;

    public e_2(Context context) {
        this.b = context.getPackageName();
    }

    /** Runs a request. With no Play Store to talk to, it runs at once on the calling thread. */
    public static final class Runner {
        Runner() {
        }

        public void a(Runnable request) {
            request.run();
        }
    }

    /** Writes to android.util.Log; priority as in Log (4 = INFO), message as in String.format. */
    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void a(int priority, String format, Object[] args) {
            String message;
            try {
                message = String.format(Locale.US, format, args);
            } catch (RuntimeException e) {
                message = format;
            }
            Log.println(priority, tag, message);
        }
    }
}
