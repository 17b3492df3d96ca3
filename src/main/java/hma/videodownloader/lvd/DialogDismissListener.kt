/*
 * Closes the activity's shared dialog, reached through the recheck listener's chain, and serves as
 * the Close button of the recheck failure dialog.
 */
package hma.videodownloader.lvd

import android.view.View

class DialogDismissListener(val recheckPurchaseClickListener: RecheckPurchaseClickListener) :
    View.OnClickListener {
    override fun onClick(view: View) {
        recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.dismiss()
    }
}
