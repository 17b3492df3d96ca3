/*
 * Receives the answer to the token call made by PurchasesResponseListener and keeps the purchase
 * list that call came from. When billingResult.a is 0 it turns loading on and asks the activity to
 * verify the first purchase by its productId and token; for any other value it fills the shared
 * dialog with a nothing-found message and a single Close button.
 */
package hma.videodownloader.lvd

import android.view.View
import f.a.a.a.e_2
import f.a.a.a.g_2
import f.a.a.a.i_2

class PurchaseQueryListener(
    val purchasesResponseListener: PurchasesResponseListener,
    val purchases: List<i_2>
) : g_2 {
    /**
     * s is not read here.
     */
    override fun a(billingResult: e_2, s: String) {
        if (billingResult.a == 0) {
            try {
                purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.setLoading(
                    true
                )
                // Only purchases[0] is used; the list is never empty here, since
                // PurchasesResponseListener builds this listener only when purchases.size > 0. The
                // product id is read from c with optString, which does not throw when the key is
                // absent.
                purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.verifyPurchase(
                    purchases[0].c.optString("productId"),
                    purchases[0].a()
                )
            } catch (e: Exception) {
                // Exceptions are printed and not rethrown, so the callback returns normally.
                e.printStackTrace()
            }
        } else {
            purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().setTitle("Linkedown")
            purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setMessage("No items found now, please recheck later")
            purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonText("Close")
            // The shared dialog is reused by other flows, so the negative button is hidden here to
            // leave Close as the only choice.
            purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().negativeButton.visibility =
                View.GONE
            // The Close button dismisses through PurchaseDialogDismissListener, which walks back
            // through this listener to the activity.
            purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonListener(
                    PurchaseDialogDismissListener(
                        this
                    )
                )
            purchasesResponseListener.recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.show()
        }
    }
}
