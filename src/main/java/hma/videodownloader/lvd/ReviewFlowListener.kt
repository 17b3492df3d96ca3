/*
 * Continues the review flow that RateUsClickListener started, once the review-info request
 * completes. It turns loading off; when request.f() is true it stores rated=true in prefUtil,
 * stops and hides the rate button, then passes the activity and the ReviewInfo from request.d() to
 * reviewManager.a and attaches a ReviewResultListener. When f() is false it shows a thank-you
 * dialog saying the Play Store is not reachable, closed by DismissClickListener2.
 */
package hma.videodownloader.lvd

import android.view.View
import android.widget.ImageButton
import app.download.DismissClickListener2
import app.download.ReviewResultListener
import com.google.android.play.core.review.ReviewInfo
import f.e.b.d.a.h.a_2
import f.e.b.d.a.h.g_2
import f.e.b.d.a.h.r
import java.util.concurrent.Executor

class ReviewFlowListener(
    val rateUsClickListener: RateUsClickListener,
    val reviewManager: f.e.b.d.a.f.a_2
) : a_2<ReviewInfo> {
    override fun a(request: r<ReviewInfo>) {
        rateUsClickListener.billingStarter.billingCheck.activity.setLoading(false)
        if (request.f()) {
            // The flag is stored before the review is launched, so it is set even if the later
            // steps do not finish.
            rateUsClickListener.billingStarter.billingCheck.activity.prefUtil["rated"] =
                "true"
            // The handler callbacks that repeat the animation were already cleared in
            // RateUsClickListener; here the current animation is cleared and the button hidden.
            rateUsClickListener.billingStarter.billingCheck.activity.findViewById<ImageButton>(R.id.rate_us).clearAnimation()
            rateUsClickListener.billingStarter.billingCheck.activity.findViewById<ImageButton>(R.id.rate_us).visibility = View.GONE
            val reviewInfo = request.d()
            val rateActivity = reviewManager.a(
                rateUsClickListener.billingStarter.billingCheck.activity, reviewInfo
            )
            val reviewResultListener = ReviewResultListener<Any>(
                this
            )
            // Same executor as in RateUsClickListener; ReviewResultListener is given this
            // listener.
            val executor: Executor = f.e.b.d.a.h.e_2.a
            rateActivity.b.a(g_2(executor, reviewResultListener))
            rateActivity.b()
        } else {
            rateUsClickListener.billingStarter.billingCheck.activity.getDialog().setTitle("Linkedown")
            rateUsClickListener.billingStarter.billingCheck.activity.getDialog().setMessage(
                "Thank you for your support. It seems that we are not connected to the Play Store right now"
            )
            rateUsClickListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonText("Close")
            // Only Close remains, since the shared dialog may still carry a negative button from
            // another flow.
            rateUsClickListener.billingStarter.billingCheck.activity.getDialog().negativeButton.visibility =
                View.GONE
            rateUsClickListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonListener(DismissClickListener2(this))
            rateUsClickListener.billingStarter.billingCheck.activity.getDialog().dialog.show()
        }
    }
}
