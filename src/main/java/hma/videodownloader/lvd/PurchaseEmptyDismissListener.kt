/*
 * Closes the shared dialog for a PurchasesResponseListener owner; kinds 0 and 1 do the same thing
 * and differ only in which dialog set them, 0 for the nothing-found dialog and 1 for the
 * not-connected dialog.
 */
package hma.videodownloader.lvd

import android.view.View

class PurchaseEmptyDismissListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as PurchasesResponseListener).recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.dismiss()
            }
            1 -> {
                (owner as PurchasesResponseListener).recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
