// Stand-in for Play Core in-app review (not served): minified review manager a_2.
// Field a is its review service; a(activity, reviewInfo) launches the review flow and returns the
// task of that flow, which here has already completed successfully (result null).
package f.e.b.d.a.f;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import f.e.b.d.a.h.n;
import f.e.b.d.a.h.r;

public final class a_2 {
    public final e_2 a;

    public a_2(e_2 service) {
        this.a = service;
    }

    public r<Void> a(Activity activity, ReviewInfo reviewInfo) {
        n<Void> source = new n<Void>();
        source.setResult(null);
        return source.a;
    }
}
