package hma.videodownloader.lvd

import android.util.Log
import f.a.a.a.e_2
import f.a.a.a.h_2
import f.a.a.a.k_2

/**
 * Forwards each purchase update from the billing client to the activity's handlePurchases with the
 * result and the list unchanged. A null list is passed on as it is, and any exception from
 * handlePurchases is only printed.
 */
class PurchasesUpdatedListener(val billingStarter: BillingStarter) :
    k_2 {
    override fun a(billingResult: e_2, list: List<h_2>?) {
        Log.e("myapp", "onPurchasesUpdated")
        try {
            billingStarter.billingCheck.activity.handlePurchases(billingResult, list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
