// Stand-in for Play Core in-app review (not served): minified task class r<T>.
// f() = is successful, d() = result, field b = its listener queue, b() = dispatch queued listeners
// now if the task is already complete (otherwise they are dispatched when it completes).
package f.e.b.d.a.h;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class r<T> extends Task<T> {
    /** Listeners attached with b.a(new g_2(executor, listener)). */
    public final Listeners<T> b = new Listeners<T>(this);

    private final Object lock = new Object();
    private boolean complete;
    private boolean successful;
    private T result;

    r() {
    }

    /** True once the task has completed successfully. */
    public boolean f() {
        synchronized (lock) {
            return complete && successful;
        }
    }

    /** The result of a successfully completed task (null before completion). */
    public T d() {
        synchronized (lock) {
            return result;
        }
    }

    /** Dispatches the queued listeners if the task has already completed. */
    public void b() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.dispatch();
    }

    boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /** Completes the task successfully (once; later calls are ignored) and dispatches listeners. */
    void setResult(T value) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            successful = true;
            result = value;
        }
        b.dispatch();
    }

    /** Queue of listeners; each one is run once, after the task has completed. */
    public static final class Listeners<T> {
        private final r<T> task;
        private final List<g_2<T>> pending = new ArrayList<g_2<T>>();

        Listeners(r<T> task) {
            this.task = task;
        }

        /** Queues a listener. It runs on its own executor when the task's listeners are dispatched. */
        public void a(g_2<T> listener) {
            synchronized (pending) {
                pending.add(listener);
            }
        }

        void dispatch() {
            if (!task.isComplete()) {
                return;
            }
            List<g_2<T>> toRun;
            synchronized (pending) {
                toRun = new ArrayList<g_2<T>>(pending);
                pending.clear();
            }
            for (g_2<T> listener : toRun) {
                listener.run(task);
            }
        }
    }
}
