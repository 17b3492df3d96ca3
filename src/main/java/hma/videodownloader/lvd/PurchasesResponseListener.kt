/*
 * Receives the result of the purchase query started by RecheckPurchaseClickListener, which also
 * calls it directly with a null list when the client is not ready or the query call returns null.
 * It first turns loading off, then picks one of three paths: with billingResult.a at 0 and at
 * least one purchase, it passes the first purchase's token to the billing client along with a
 * PurchaseQueryListener; with 0 and no purchases, it shows a nothing-found dialog; with any other
 * value, it shows a not-connected dialog.
 */
package hma.videodownloader.lvd

import android.view.View
import f.a.a.a.e_2
import f.a.a.a.f_2
import f.a.a.a.i_2
import f.a.a.a.j_2

class PurchasesResponseListener(val recheckPurchaseClickListener: RecheckPurchaseClickListener) :
    j_2 {
    override fun b(billingResult: e_2, purchases: List<i_2>?) {
        // Loading goes off on every path, including the token path, where PurchaseQueryListener
        // turns it on again.
        recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.setLoading(
            false
        )
        if (billingResult.a == 0) {
            // A null list is handled the same as an empty one, so the direct calls from
            // RecheckPurchaseClickListener land in the nothing-found branch when their result is
            // 0.
            if (purchases != null && purchases.size > 0) {
                // A null token throws IllegalArgumentException, which nothing here catches.
                val purchaseToken = purchases[0].a()
                    ?: throw IllegalArgumentException("Purchase token must be set")
                // f_2 is built with null and then given the token through its a field before being
                // passed to the client.
                val params = f_2(null)
                params.a = purchaseToken
                // The whole list travels with the listener, though PurchaseQueryListener reads
                // only its first item.
                val purchaseQueryListener =
                    PurchaseQueryListener(this, purchases)
                // The client is fetched from MainActivity for the same activity, and params and
                // the listener are handed to its a method.
                MainActivity.getBillingClient(recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity)
                    .a(params, purchaseQueryListener)
            } else {

                // The nothing-found dialog: title, long message, a single Close button, and
                // PurchaseEmptyDismissListener kind 0.
                recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                    .setTitle("Linkedown")
                recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                    .setMessage(
                        "No items were found for your purchases. If you paid and your account is not activated please wait several minutes and then you can send message to our support and we check your problem"
                    )
                recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                    .setPositiveButtonText("Close")
                // The negative button is hidden because the shared dialog may still show one from
                // another flow.
                recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().negativeButton.visibility =
                    View.GONE
                recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                    .setPositiveButtonListener(PurchaseEmptyDismissListener(0, this))
                recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.show()
            }
        } else {
            // Any nonzero billingResult.a leads to the not-connected dialog, closed by kind 1,
            // which dismisses just as kind 0 does.
            recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setTitle("Linkedown")
            recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setMessage(
                    "We are not connected to the Play Store right now. Please reopen the app and try again"
                )
            recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonText("Close")
            recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().negativeButton.visibility =
                View.GONE
            recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog()
                .setPositiveButtonListener(PurchaseEmptyDismissListener(1, this))
            recheckPurchaseClickListener.billingSetupListener.billingStarter.billingCheck.activity.getDialog().dialog.show()
        }
    }
}
