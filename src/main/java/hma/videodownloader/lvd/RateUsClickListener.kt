/*
 * Starts the in-app review flow when the rate button is tapped. It clears the handler's pending
 * callbacks, turns loading on, builds reviewManager from the application context or, if that is
 * null, the base context, and starts the review-info request. The answer goes through executor
 * f.e.b.d.a.h.e_2.a to a ReviewFlowListener holding this listener and the manager. If any step
 * throws, loading goes off and the shared dialog reports that the Play Store is not installed,
 * with one Close button.
 */
package hma.videodownloader.lvd

import android.view.View
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import f.e.b.d.a.f.a_2
import f.e.b.d.a.f.c_2
import f.e.b.d.a.f.e_2
import f.e.b.d.a.h.g_2
import f.e.b.d.a.h.n
import java.util.concurrent.Executor

class RateUsClickListener(val billingStarter: BillingStarter) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            //stop the periodic runnable once the user taps the rate button
            billingStarter.billingCheck.activity.getHandler().removeCallbacksAndMessages(null)

            // Loading is turned off either by ReviewFlowListener when the request completes or in
            // the catch below.
            billingStarter.billingCheck.activity.setLoading(true)
            val baseContext = billingStarter.billingCheck.activity.getBaseContext()
            // Called with the base context before anything else is built; if it throws, the catch
            // shows the not-installed dialog.
            PlayCoreDialogWrapperActivity.a(baseContext)
            //the review manager prefers the application context
            val applicationContext = baseContext.getApplicationContext()
            val context = applicationContext ?: baseContext
            val reviewManager = a_2(
                e_2(
                    context
                )
            )
            val reviewService = reviewManager.a
            e_2.c.a(4, "requestInAppReview (%s)", arrayOf<Any?>(reviewService.b))
            // taskSource is passed twice to c_2, and its a field is the request that later gets
            // the listener.
            val taskSource = n<ReviewInfo>()
            reviewService.a.a(c_2(reviewService, taskSource, taskSource))
            val request = taskSource.a
            val reviewFlowListener = ReviewFlowListener(this, reviewManager)
            val executor: Executor = f.e.b.d.a.h.e_2.a
            // The listener is attached to request.b with the executor before request.b() is
            // called.
            request.b.a(g_2(executor, reviewFlowListener))
            request.b()
        } catch (e: Exception) {
            // On failure only loading is reset; the handler callbacks cleared above are not posted
            // again here.
            billingStarter.billingCheck.activity.setLoading(false)
            billingStarter.billingCheck.activity.getDialog().setTitle("Linkedown")
            billingStarter.billingCheck.activity.getDialog()
                .setMessage("play store is not installed!")
            billingStarter.billingCheck.activity.getDialog().setPositiveButtonText("Close")
            billingStarter.billingCheck.activity.getDialog().negativeButton.visibility =
                View.GONE
            billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonListener(ReviewErrorDismissListener(this))
            billingStarter.billingCheck.activity.getDialog().dialog.show()
        }
    }
}
