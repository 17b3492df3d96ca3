// Stand-in for Play Core in-app review (not served): minified listener a_2<T>, whose a(r<T>) is
// called with the completed task. It is an OnCompleteListener so it can be handed to g_2.
package f.e.b.d.a.h;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public interface a_2<T> extends OnCompleteListener<T> {
    void a(r<T> task);

    /** Tasks of the review flow are always r, so this forwards to a(r). */
    @Override
    @SuppressWarnings("unchecked")
    default void onComplete(Task<T> task) {
        a((r<T>) task);
    }
}
