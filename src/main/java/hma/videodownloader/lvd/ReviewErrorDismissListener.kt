/*
 * Closes the shared dialog that RateUsClickListener shows when starting the review flow throws.
 */
package hma.videodownloader.lvd

import android.view.View

class ReviewErrorDismissListener(val rateUsClickListener: RateUsClickListener) :
    View.OnClickListener {
    override fun onClick(view: View) {
        rateUsClickListener.billingStarter.billingCheck.activity.getDialog().dialog.dismiss()
    }
}
