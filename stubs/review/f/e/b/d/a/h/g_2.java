// Stand-in for Play Core in-app review (not served): minified g_2<T>, a completion listener bound
// to the executor it must run on.
package f.e.b.d.a.h;

import com.google.android.play.core.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

public final class g_2<T> {
    private final Executor executor;
    private final OnCompleteListener<T> listener;

    public g_2(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Runs the listener with the completed task on the executor. */
    void run(final r<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
