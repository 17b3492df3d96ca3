// Stand-in for Play Core in-app review (not served): minified c_2, the review-info request.
// Run by the review service, it completes the result source with a new ReviewInfo.
package f.e.b.d.a.f;

import com.google.android.play.core.review.ReviewInfo;

import f.e.b.d.a.h.n;

public final class c_2 implements Runnable {
    private final e_2 service;
    private final n<ReviewInfo> resultSource;

    /** requestSource is not needed by the stand-in: the request never fails. */
    public c_2(e_2 service, n<ReviewInfo> requestSource, n<ReviewInfo> resultSource) {
        this.service = service;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        e_2.c.a(4, "requestInAppReview (%s) succeeded", new Object[]{service.b});
        resultSource.setResult(new ReviewInfo());
    }
}
