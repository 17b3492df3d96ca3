// Stand-in for Play Core in-app review (not served): the Task type that completion listeners receive.
// The project's code never reads a Task directly; the review flow hands out f.e.b.d.a.h.r, which extends this.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
}
