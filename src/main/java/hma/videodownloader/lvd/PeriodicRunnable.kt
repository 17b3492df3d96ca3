package hma.videodownloader.lvd

/**
 * runnable to start rating button animation periodically
 */
class PeriodicRunnable(val billingStarter: BillingStarter) : Runnable {
    /**
     * Reposts itself every 10000 ms (10 s) until the handler's callbacks are removed.
     */
    override fun run() {
        billingStarter.billingCheck.activity.startRateAnimation()
        billingStarter.billingCheck.activity.getHandler().postDelayed(this, 10000)
    }
}
