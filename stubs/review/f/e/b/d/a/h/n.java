// Stand-in for Play Core in-app review (not served): minified task completion source n<T>.
// Field a is the task it completes.
package f.e.b.d.a.h;

public final class n<T> {
    public final r<T> a = new r<T>();

    public n() {
    }

    /** Completes task a successfully with the given result. */
    public void setResult(T result) {
        a.setResult(result);
    }
}
