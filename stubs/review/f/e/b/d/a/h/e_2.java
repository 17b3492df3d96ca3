// Stand-in for Play Core in-app review (not served): minified e_2, holding the executor `a` that
// runs task listeners on the main thread.
package f.e.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    /** Posts each command to the main looper. */
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private e_2() {
    }
}
