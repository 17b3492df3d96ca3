/*
 * Reacts to the end of billing setup: only when billingResult.a is 0 does it refresh purchases for
 * the activity reached through billingStarter.billingCheck and attach a
 * RecheckPurchaseClickListener to the recheck button, passing itself so later listeners can reach
 * the activity.
 */
package hma.videodownloader.lvd

import android.util.Log
import android.widget.Button
import f.a.a.a.c_2
import f.a.a.a.e_2

class BillingSetupListener(val billingStarter: BillingStarter) :
    c_2 {
    /**
     * Left empty, so this callback does nothing.
     */
    override fun a() {}
    override fun a(billingResult: e_2) {
        Log.e("myapp", "onBillingSetupFinished-" + billingResult.a.toString())
        if (billingResult.a == 0) {
            Log.e("myapp", "onBillingSetupFinished-" + billingResult.b)
            MainActivity.refreshPurchases(billingStarter.billingCheck.activity)

            //lets the user recheck purchases made earlier
            billingStarter.billingCheck.activity.findViewById<Button>(R.id.recheck_buy)
                .setOnClickListener(
                    RecheckPurchaseClickListener(
                        this
                    )
                )
        }
    }
}
