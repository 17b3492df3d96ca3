/*
 * Handles dialog buttons for a BillingStarter owner: kind 0 dismisses the shared dialog and then
 * calls requestInit2 on the activity, kind 1 finishes the activity, and other kinds throw
 * NullPointerException.
 */
package hma.videodownloader.lvd

import android.view.View

class PurchaseDialogListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as BillingStarter).billingCheck.activity.getDialog().dialog.dismiss()
                (owner as BillingStarter).billingCheck.activity.requestInit2()
            }
            1 -> {
                (owner as BillingStarter).billingCheck.activity.finish()
            }
            else -> throw NullPointerException()
        }
    }
}
