package hma.videodownloader.lvd

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import app.model.ApiEnvelope
import app.model.InitResponse
import app.ui.UiHelper
import f.a.a.a.b_2
import f.e.e.d0.a_2
import f.e.e.j_2
import j.d0
import j.e_2
import j.f_2
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * Both overrides hand their work to runOnUiThread, so everything that touches the activity's views
 * and dialogs runs on the UI thread.
 */
class InitCallback(val activity: MainActivity) : f_2 {

    override fun a(call: e_2, e: IOException) {
        activity.runOnUiThread(InitFailureRunnable(this))
    }

    override fun a(call: e_2, response: d0) {
        // The response body is Base64-encoded JSON
        val data = Base64.decode(response.k?.l() ?: "", 0)
        val json = String(data, Charset.forName("UTF-8"))
        val type: Type = InitResponseType().b
        val result = j_2().a<ApiEnvelope<InitResponse>>(json, type)
        activity.runOnUiThread(InitResultRunnable(this, result))
    }
}

class InitResponseType : a_2<ApiEnvelope<InitResponse>>()

class InitResultRunnable(val callback: InitCallback, val result: ApiEnvelope<InitResponse>?) : Runnable {

    override fun run() {
        val activity = callback.activity
        activity.setLoading(false)
        try {
            // Hosts and the ad-watched flag are applied before the code is checked, so they change
            // even when the response carries an error code.
            result?.data?.linkedInHosts?.let { activity.linkedInHosts = it }
            result?.data?.youtubeHosts?.let { activity.youtubeHosts = it }
            result?.data?.let { activity.setAdWatched(it.isAdWatched) }
            // An absent support link is passed as an empty string.
            activity.setLink(result!!.data?.supportLink ?: "")
            // Code 1 is the full success path, 301 a reduced one, and any other code shows the
            // error dialog with Retry and Close.
            if (result.code == 1) {
                activity.onInitSucceeded()
                val response = result.data
                if (response != null) {
                    activity.downloadCount.set(response.downloadCount)
                    // Server buy items replace the local list only when non-empty and billing has
                    // not started, so a later init response never resets the list once billing is
                    // under way.
                    if (response.buyItems.isNotEmpty() && !activity.isBillingStarted) {
                        activity.buyItems.clear()
                        activity.buyItems.addAll(response.buyItems)
                        activity.buyAdapter.notifyDataSetChanged()
                    }
                    // isReady, settings, panels and the rate button are only handled on code 1.
                    activity.isReady = true
                    UiHelper.update(activity, response.settings)
                    activity.updateCredit(response)
                    activity.showServerMessage(response.serverMessage)
                    activity.updatePanels(response)
                    // The update prompt shows only when the server's versionCode exceeds 50; a
                    // value of exactly 50 hides it.
                    if (50 < response.versionCode) {
                        activity.showUpdate(response.updateUrl, response.updateMessage)
                    } else {
                        activity.hideUpdate()
                    }
                    // Subscribers never see the rate button. Others see it, plus a reminder posted
                    // after 6000 ms, until the "rated" key exists in preferences.
                    if (activity.isSubscribed()) {
                        val rateButton = activity.findViewById<ImageButton>(R.id.rate_us)
                        rateButton.visibility = View.GONE
                    } else if (!activity.preferences.contains("rated")) {
                        val rateButton = activity.findViewById<ImageButton>(R.id.rate_us)
                        rateButton.visibility = View.VISIBLE
                        activity.findViewById<ImageButton>(R.id.rate_us)
                            .setOnClickListener(RateClickListener(this))
                        activity.handler.postDelayed(RateReminderRunnable(this), 6000L)
                    } else {
                        val rateButton = activity.findViewById<ImageButton>(R.id.rate_us)
                        rateButton.visibility = View.GONE
                    }
                }
            } else if (result.code == 301) {
                val response = result.data
                if (response != null) {
                    activity.downloadCount.set(response.downloadCount)
                    if (response.buyItems.isNotEmpty() && !activity.isBillingStarted) {
                        activity.buyItems.clear()
                        activity.buyItems.addAll(response.buyItems)
                        activity.buyAdapter.notifyDataSetChanged()
                    }
                    if (50 < response.versionCode) {
                        activity.showUpdate(response.updateUrl, response.updateMessage)
                    } else {
                        activity.hideUpdate()
                    }
                    activity.updateCredit(response)
                    activity.showServerMessage(response.serverMessage)
                }
            } else {
                activity.dialog.title = "Error"
                activity.dialog.message = "Operation stopped by error"
                // A server message replaces the default text when present.
                if (result.message != null) {
                    activity.dialog.message = result.message!!
                }
                activity.dialog.negativeButton.visibility = View.VISIBLE
                activity.dialog.setNegativeButtonText("Retry")
                // Ids 0 and 1 select the action in InitResultDialogListener; the same ids map to
                // Retry and Close in every listener here.
                activity.dialog.setNegativeButtonListener(InitResultDialogListener(0, this))
                activity.dialog.setPositiveButtonText("Close")
                activity.dialog.setPositiveButtonListener(InitResultDialogListener(1, this))
                activity.dialog.dialog.show()
            }
            // The flag is set before the client is built, so billing is set up at most once per
            // activity even though init can run again after Retry or a purchase.
            if (!activity.isBillingStarted) {
                activity.isBillingStarted = true
                activity.purchaseListener = InitPurchasesListener(this)
                val applicationContext = activity.applicationContext
                val listener = activity.purchaseListener!!
                if (applicationContext == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                activity.billingClient = b_2(true, applicationContext, listener)
                activity.billingClient.a(BillingConnectionListener(this))
            }
            result.data?.let { response ->
                if (!activity.preferences.contains("prak")) {
                    activity.preferences.putString("prak", activity.publicKey + response.userKey)
                }
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * Runs when the init request itself fails: Retry calls requestInit again, and Close finishes the
 * activity.
 */
class InitFailureRunnable(val callback: InitCallback) : Runnable {

    override fun run() {
        val activity = callback.activity
        activity.setLoading(false)
        activity.dialog.title = "Error"
        activity.dialog.message = "Operation stopped by Error"
        activity.dialog.negativeButton.visibility = View.VISIBLE
        activity.dialog.setNegativeButtonText("Retry")
        activity.dialog.setNegativeButtonListener(InitFailureDialogListener(0, this))
        activity.dialog.setPositiveButtonText("Close")
        activity.dialog.setPositiveButtonListener(InitFailureDialogListener(1, this))
        activity.dialog.dialog.show()
    }
}

/**
 * The owner must be an InitFailureRunnable, or the cast throws; any id other than 0 or 1 throws.
 */
class InitFailureDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                (owner as InitFailureRunnable).callback.activity.dialog.dialog.dismiss()
                owner.callback.activity.requestInit()
            }
            1 -> (owner as InitFailureRunnable).callback.activity.finish()
            else -> throw NullPointerException()
        }
    }
}

class PurchaseCallback(
    val activity: MainActivity,
    val purchaseToken: String,
    val productId: String
) : f_2 {

    override fun a(call: e_2, e: IOException) {
        activity.runOnUiThread(PurchaseFailureRunnable(this))
    }

    override fun a(call: e_2, response: d0) {
        // The response body is Base64-encoded JSON
        val data = Base64.decode(response.k?.l(), 0)
        val json = String(data, Charset.forName("UTF-8"))
        val type: Type = PurchaseResponseType().b
        val result = j_2().a<ApiEnvelope<Boolean>>(json, type)
        activity.runOnUiThread(PurchaseResultRunnable(this, result))
    }
}

class PurchaseResponseType : a_2<ApiEnvelope<Boolean>>()

/**
 * Unlike the init failure, Close here only dismisses the dialog, and Retry resends the same
 * purchaseToken and productId.
 */
class PurchaseFailureRunnable(val callback: PurchaseCallback) : Runnable {

    override fun run() {
        val activity = callback.activity
        activity.setLoading(false)
        activity.dialog.title = "Error"
        activity.dialog.message = "Operation stopped by error"
        activity.dialog.negativeButton.visibility = View.VISIBLE
        activity.dialog.setNegativeButtonText("Retry")
        activity.dialog.setNegativeButtonListener(PurchaseFailureDialogListener(0, this))
        activity.dialog.setPositiveButtonText("Close")
        activity.dialog.setPositiveButtonListener(PurchaseFailureDialogListener(1, this))
        activity.dialog.dialog.show()
    }
}

class PurchaseFailureDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                (owner as PurchaseFailureRunnable).callback.activity.dialog.dialog.dismiss()
                val callback = owner.callback
                callback.activity.sendPurchase(callback.purchaseToken, callback.productId)
            }
            1 -> (owner as PurchaseFailureRunnable).callback.activity.dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

class PurchaseResultRunnable(val callback: PurchaseCallback, val result: ApiEnvelope<Boolean>?) : Runnable {

    override fun run() {
        val activity = callback.activity
        activity.setLoading(false)
        try {
            // On success the buy panel is hidden and requestInit fetches fresh data, so the credit
            // shown is refreshed; only the OK button remains.
            if (result!!.code == 1) {
                val buyPanel = activity.findViewById<FrameLayout>(R.id.llBuyPanel)
                buyPanel.visibility = View.GONE
                activity.requestInit()
                activity.dialog.title = "Successful purchase"
                activity.dialog.message =
                    "The purchase was successful. Click the button below to update your time credit"
                if (result.message != null) {
                    activity.dialog.message = result.message!!
                }
                activity.dialog.setNegativeButtonText("OK")
                activity.dialog.setNegativeButtonListener(PurchaseResultDialogListener(0, this))
                activity.dialog.positiveButton.visibility = View.GONE
            } else {
                activity.dialog.title = "Error"
                activity.dialog.message = "Operation stopped by error"
                if (result.message != null) {
                    activity.dialog.message = result.message!!
                }
                activity.dialog.negativeButton.visibility = View.VISIBLE
                activity.dialog.setNegativeButtonText("Retry")
                activity.dialog.setNegativeButtonListener(PurchaseResultDialogListener(1, this))
                activity.dialog.setPositiveButtonText("Close")
                activity.dialog.setPositiveButtonListener(PurchaseResultDialogListener(2, this))
            }
            // One show call serves both branches.
            activity.dialog.dialog.show()
        } catch (e: Exception) {
            return
        }
    }
}

class PurchaseResultDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> (owner as PurchaseResultRunnable).callback.activity.dialog.dialog.dismiss()
            1 -> {
                (owner as PurchaseResultRunnable).callback.activity.dialog.dialog.dismiss()
                val callback = owner.callback
                callback.activity.sendPurchase(callback.purchaseToken, callback.productId)
            }
            2 -> (owner as PurchaseResultRunnable).callback.activity.dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

/**
 * Id 0 shows loading, starts the request, then dismisses; id 1 only dismisses.
 * ConfirmRetryListener behaves the same.
 */
class ConfirmAcceptListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                (owner as ConfirmPrompt).activity.setLoading(true)
                owner.activity.startRequest()
                owner.activity.confirmDialog.dialog.dismiss()
            }
            1 -> (owner as ConfirmPrompt).activity.confirmDialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

class ConfirmRetryListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                (owner as ConfirmPrompt).activity.setLoading(true)
                owner.activity.startRequest()
                owner.activity.confirmDialog.dialog.dismiss()
            }
            1 -> (owner as ConfirmPrompt).activity.confirmDialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

class SettingsListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // Opens the system App info screen for this package, then dismisses the dialog; id
                // 1 closes the activity instead.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", (owner as MainActivity).packageName, null)
                owner.startActivity(intent)
                owner.dialog.dialog.dismiss()
            }
            1 -> (owner as MainActivity).finish()
            else -> throw NullPointerException()
        }
    }
}

class ActionDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> (owner as MainActivity).performAction()
            1 -> (owner as MainActivity).dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

class SubmitDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> (owner as MainActivity).submit()
            1 -> (owner as MainActivity).dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

class NoticeDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            // Both ids only dismiss the dialog.
            0 -> (owner as NoticePrompt).activity.dialog.dialog.dismiss()
            1 -> (owner as NoticePrompt).activity.dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}
