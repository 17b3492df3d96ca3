/*
 * Handles the recheck-purchases button that BillingSetupListener attaches once setup succeeds. It
 * turns loading on, creates a PurchasesResponseListener for the answer, and, if the client's a()
 * is true, submits an "inapp" query with 30000L. Every other outcome except a non-null return from
 * that call is sent to the same listener's b with a null list. If anything throws, loading goes
 * off and a play-store-not-installed dialog is shown.
 */
package hma.videodownloader.lvd

import android.view.View
import f.a.a.a.b_2
import f.a.a.a.e_2
import f.a.a.a.g0
import f.a.a.a.h0
import f.a.a.a.v

class RecheckPurchaseClickListener(val billingSetupListener: BillingSetupListener) :
    View.OnClickListener {
    override fun onClick(view: View) {
        try {
            billingSetupListener.billingStarter.billingCheck.activity.setLoading(true)
            val billingClien = MainActivity.getBillingClient(
                billingSetupListener.billingStarter.billingCheck.activity
            )
            val purchasesResponseListener =
                PurchasesResponseListener(this)
            // If getBillingClient returns null, the !! throws and the catch shows the dialog.
            val billingClientImpl = (billingClien as b_2?)!!
            //query the "inapp" items; when the client is not ready the listener gets the error result directly
            val billingResult: e_2
            if (!billingClientImpl.a()) {
                // When a() is false, v.k is reported to the listener without any query.
                billingResult = v.k
            } else {
                if (billingClientImpl.a(
                        g0(billingClientImpl, "inapp", purchasesResponseListener),
                        30000L,
                        h0(purchasesResponseListener)
                    ) != null
                ) {
                    // A non-null return ends the click here, without calling the listener from
                    // this method.
                    return
                }
                // A null return: the result of b() on the client is reported instead.
                billingResult = billingClientImpl.b()
            }
            // Both the not-ready and the null-return paths end here with a null list, which
            // PurchasesResponseListener treats as empty.
            purchasesResponseListener.b(billingResult, null)
        } catch (e: Exception) {
            billingSetupListener.billingStarter.billingCheck.activity.setLoading(false)
            billingSetupListener.billingStarter.billingCheck.activity.getDialog().setTitle("Linkedown")
            billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setMessage("play store seems not installed!")
            billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonText("Close")
            billingSetupListener.billingStarter.billingCheck.activity.getDialog().negativeButton.visibility =
                View.GONE
            billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonListener(DialogDismissListener(this))
            billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.show()
        }
    }
}
