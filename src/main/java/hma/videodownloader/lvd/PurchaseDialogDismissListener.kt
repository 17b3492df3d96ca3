/*
 * Closes the activity's shared dialog, reached through the query listener's chain;
 * PurchaseQueryListener sets it as the Close button of its nothing-found dialog.
 */
package hma.videodownloader.lvd

import android.view.View

class PurchaseDialogDismissListener(val purchaseQueryListener: PurchaseQueryListener) :
    View.OnClickListener {
    override fun onClick(view: View) {
        purchaseQueryListener.purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.dismiss()
    }
}
