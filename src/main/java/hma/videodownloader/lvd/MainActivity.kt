/*
 * Takes a video link typed or shared into the text field, checks its host against lists sent by
 * the server, puts some requests behind a rewarded ad, and then sends the link either to a server
 * lookup or to a YouTube extractor. Startup runs onResume, then checkStoragePermission, then
 * requestInit; InitCallback decodes the reply, and BillingStarter applies it on the UI thread,
 * setting host lists, the ad interval, shop items, footer, update banner and credit, and starting
 * billing once. A purchase goes from handlePurchases through consume and verifyPurchase to
 * PurchaseCallback, whose runnables report the outcome. Most prompts reuse the one `dialog` and
 * reset its title, message, buttons and listeners before showing it, while ad prompts use
 * `adDialog`. The small listener classes choose their action from an id given to them when they
 * are built.
 */
package hma.videodownloader.lvd

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.android.synthetic.main.activity_main.*
import app.download.BuyListener
import app.download.BuyListAdapter
import app.download.VideoLinkAdapter
import app.download.VideoLinkCallback
import app.download.VideoLinkListener
import app.model.BuyItem
import app.model.InitResponse
import app.model.VideoLinksRequest as ReportRequest
import app.model.SocialPlatform
import app.model.VideoLink
import app.net2.ApiClient
import app.ui.AlertDialogView
import app.ui.DownloadHelper
import app.ui.PrefUtil
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import android.util.Base64
import android.widget.FrameLayout
import android.widget.ImageButton
import app.model.ApiEnvelope
import f.a.a.a.b_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset

class MainActivity : AppCompatActivity(){
    /**
     * Used only by BillingStarter, which joins it with the userKey of an init reply and stores the
     * result under "prak" the first time that preference is missing; later replies leave the
     * stored value as it is.
     */
    var publicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwCo8MfEl0a2yJME51voxMflLXku7uLhK0ZNrsvBn85k8A+QDpdv2R94rhn1vcJRpi3Tku+Z4zxeL+dgnQ671EOY+2qMKizRyzeiiqOk012W7cvHCE8Y3VWmBE7x5XNTMFr9DspGPUPchTmY9JweH0i0S99vITR8pGeW/6hjcsUyvMNDfbF/wm1xN/DYUJ6Z+"
    lateinit var videoAdapter: VideoLinkAdapter
    /**
     * Ad interval taken from the init reply. checkDownloadAllowed asks for an ad when this is 1,
     * or when it is above 1 and the stored download_count is a positive multiple of it that is at
     * least as large; a value of 0 never leads to an ad.
     */
    var downloadCount = AtomicInteger(0)
    /**
     * Replaced by the list from the latest successful SKU query in queryPurchases.
     */
    @JvmField var skuDetails: List<SkuDetails> = ArrayList()
    lateinit var billingClient: BillingClient
    lateinit var netManager: ApiClient
    private lateinit var rvVideoLinks: RecyclerView
    private lateinit var rvBuy: RecyclerView
    /**
     * Passed to VideoLinkAdapter in onCreate, so the adapter shows this same list instance.
     */
    @JvmField val videoList: ArrayList<VideoLink> = ArrayList()
    /**
     * The same instance goes to BuyListAdapter in onCreate; BillingStarter clears and refills it
     * in place, and queryPurchases writes into it, so the adapter sees both changes after
     * notifyDataSetChanged.
     */
    var buyItems: ArrayList<BuyItem> = ArrayList()
    lateinit var buyAdapter: BuyListAdapter
    /**
     * Both host lists stay empty until an init reply arrives, so until then detectPlatform returns
     * null for every link and checkDownloadAllowed rejects it.
     */
    var linkedInHosts: List<String> = emptyList()
    var youtubeHosts: List<String> = emptyList()
    /**
     * Runs on the main looper. loadRewardedAd calls removeCallbacksAndMessages(null) on it, which
     * also drops the PeriodicRunnable that BillingStarter posts here if it has not run yet.
     */
    @get:JvmName("mainHandler")
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Passed to each RewardedAd that loadRewardedAd builds, both on the first try and on a retry.
     */
    var adUnitId = "YOUR_AD_UNIT_ID"
    private lateinit var rewardedAd: RewardedAd
    /**
     * Set only once an ad has loaded; the 20-second timeout reads it to decide whether to mark the
     * wait as timed out.
     */
    private var adLoaded = false
    /**
     * Once true, showRewardedAd will not show the ad and onRewardedAdLoaded ignores a late load;
     * it is cleared by each new loadRewardedAd call and by the timeout's Retry.
     */
    private var adTimedOut = false
    /**
     * Becomes true after an init reply with code 1 has been applied.
     */
    var ready = false
    /**
     * False while an ad is still owed. It is set true when the ad pays out or when no ad is
     * needed; onRewardedAdClosed uses it to tell whether the user closed the ad early.
     */
    private var rewardGranted: Boolean? = false
    private var adPending = false
    /**
     * True for 4 seconds after a reward, so that the onResume which follows the closing ad does
     * not rerun checkStoragePermission and requestInit.
     */
    private var rewardPending = false
    /**
     * Copied from the init reply's adVisibility by BillingStarter.
     */
    var adWatched = false

    /**
     * Created once by BillingStarter, when billing is first started, and handed to the billing
     * client.
     */
    var purchaseListener: hma.videodownloader.lvd.PurchasesUpdatedListener? = null
    /**
     * Support link from the init reply; btnSupport opens it, and it is an empty string until a
     * reply arrives.
     */
    var link = ""

    /**
     * Plays rotate_once on the rate button, and once that ends, follows it with more_round_round.
     */
    fun startRateAnimation() {

        val aniRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_once)
        aniRotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?)
            {

            }
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                val aniRotate1 = AnimationUtils.loadAnimation(
                    baseContext,
                    R.anim.more_round_round
                )
                rate_us.startAnimation(aniRotate1)
            }
        })
        rate_us.startAnimation(aniRotate)

    }
    /**
     * Built in onCreate with the app's external files path, or an empty path when that directory
     * is not available; startDownload queues links through it.
     */
    private lateinit var downloadUtil: DownloadHelper
    lateinit var prefUtil: PrefUtil

    private lateinit var playerView: PlayerView
    @JvmField var player: SimpleExoPlayer? = null

    /**
     * The shared prompt. Each flow sets the parts it needs and leaves the others, such as button
     * visibility, as the previous flow left them.
     */
    @get:JvmName("dialogView")
    lateinit var dialog: AlertDialogView
    /**
     * Holds the ad prompts (load timeout, failed show, early close), so they don't replace the
     * shared dialog's content; confirmDialog returns it.
     */
    lateinit var adDialog: AlertDialogView

    /**
     * Registered in onStart for local "refresh_track" broadcasts and removed in onStop, so it only
     * shows prompts while the activity is started. With no "extra", it does nothing; with an
     * "extra" longer than 4 characters, it offers to open that value as a URL; otherwise it shows
     * the title and body with Close only.
     */
    val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (!intent.hasExtra("extra")) {
                    return
                }
                if (intent.hasExtra("extra")) {
                    if (!intent.extras!!.getString("extra").equals("", ignoreCase = true)) {
                        if (intent.extras!!.getString("extra")!!.length > 4) {
                            // Appending "" to a String? in Kotlin turns a missing title into the
                            // text "null" instead of throwing.
                            dialog.setTitle(intent.extras!!.getString("title") + "")
                            dialog.setMessage(intent.extras!!.getString("body") + "")
                            dialog.setPositiveText("yes")
                            dialog.setPositiveClick(View.OnClickListener {
                                dialog.dialog.dismiss()
                                val url = intent.extras!!.getString("extra")
                                val browseIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                startActivity(browseIntent)
                            })

                            dialog.setNegativeText("Close")
                            dialog.setNegativeClick(View.OnClickListener {
                                dialog.dialog.dismiss()
                            })

                            dialog.dialog.show()
                            return
                        }
                    }
                }
                // Reached when "extra" is empty or 4 characters or fewer, for example "abc".
                dialog.setTitle(intent.extras!!.getString("title") + "")
                dialog.setMessage(intent.extras!!.getString("body") + "")
                dialog.setNegativeText("Close")
                // The shared dialog keeps this visibility until a later flow sets it again.
                dialog.positiveButton.visibility = View.GONE
                dialog.setNegativeClick(View.OnClickListener {
                    dialog.dialog.dismiss()
                })
                dialog.dialog.show()
            }
            catch (ex: Exception) {
                // Any exception while building the prompt, such as a missing extras bundle, is
                // logged and no dialog is shown.
                Log.e("myapp", ex.toString())
            }
        }
    }

    // Sends an event report with the device id and the first-call flag to the server
    private fun reportEvent(event: String, detail: String, count: Int) {
        // firstCallAfterInstall is seeded in onCreate, so the !! read holds once onCreate has run.
        // The array only orders the four values for the ReportRequest constructor.
        val callback = VideoLinkCallback(this)
        val values = arrayOf(event, prefUtil.read("firstCallAfterInstall")!!, detail, count.toString())
        val androidId = netManager.ANDROID_ID
        // encodeRequest gets the fixed code "111" and the request; the result is posted as
        // multipart to baseUrl joined with serviceMethod, and VideoLinkCallback handles the reply.
        val body = netManager.encodeRequest(
            "111",
            ReportRequest(androidId, values[0], values[1], values[2], values[3])
        )
        netManager.postMultipart(ApiClient.baseUrl + "/" + netManager.serviceMethod, body, callback)
    }

    /**
     * Runs once the ad rule is met, either after a reward or directly from checkDownloadAllowed.
     * It checks the network again and then sends LinkedIn links to fetchLinkInfo and YouTube links
     * to the extractor; for any other link it shows a toast and clears the loading overlay.
     */
    fun processLink() {
        try {
            if (!netManager.isNetworkAvailable()) {
                dialog.setTitle("Error")
                dialog.setMessage("Please check your internet connection.")
                dialog.setPositiveText("Retry")
                dialog.setPositiveClick(View.OnClickListener {

                    // Retry goes back through checkDownloadAllowed, so the link is checked and the
                    // ad rule applied again, not just this step repeated.
                    checkDownloadAllowed()

                })
                dialog.setNegativeText("Close")
                dialog.setNegativeClick(View.OnClickListener {
                    dialog.dialog.dismiss()
                })
                dialog.dialog.show()
                return
            }
            when (detectPlatform()) {
                SocialPlatform.LINKEDIN -> {
                    fetchLinkInfo()
                }
                SocialPlatform.YOUTUBE -> {
                    // Passes the trimmed text, the same string detectPlatform parsed.
                    fetchVideoInfo(edtLink.text.trim().toString())
                }
                else -> {
                    showToast("The link is not valid")
                    setLoading(false)
                }
            }
        } catch (e: Exception) {
            showToast("The link is not valid.")
            setLoading(false)
        }

    }

    /**
     * Below API 23, permissions are granted at install, so this goes straight to requestInit. A
     * result other than 0 (PERMISSION_GRANTED) shows an explanation first; only its OK button asks
     * the system, and its other button closes the app. onResume calls this on each resume when no
     * dialog is showing, so init runs again on every such resume.
     */
    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != 0
        ) {
            dialog.setTitle("permission request")
            dialog.setMessage(" To use this application and download files, You must give the application storage access, To do this, select the Allow option in the next message.")
            dialog.setPositiveText("OK, I got it")
            dialog.setPositiveClick(View.OnClickListener {
                dialog.dialog.dismiss()
                // Sends request code 200, which onRequestPermissionsResult checks for.
                requestStoragePermission()
            })
            dialog.setNegativeText("Close the app")
            dialog.setNegativeClick(View.OnClickListener {
                finish()
            })
            dialog.dialog.show()
        } else {
            requestInit()
        }
    }

    /**
     * Creates the player once and attaches it to playerView; onStart (API 24 and up) and onResume
     * (below 24, or when the player is null) both call this, and the null check keeps a second
     * call from building a new one.
     */
    fun initPlayer() {
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build()
            playerView.player = player
        }
    }

    /**
     * The entry point for a download request, reached from the button, a shared link and the Retry
     * and dialog listeners. The ad flag is reset first, so each request has to earn it again. The
     * link must pass the length check and match a known host before the ad rule decides between
     * loadRewardedAd and processLink.
     */
    fun checkDownloadAllowed() {
        rewardGranted = false
        if (!netManager.isNetworkAvailable()) {
            dialog.setTitle("Error")
            dialog.setMessage("Please check your internet connection.")
            dialog.setPositiveText("Retry")
            dialog.setPositiveClick(View.OnClickListener {
                checkDownloadAllowed()
            })
            dialog.setNegativeText("Close")
            dialog.setNegativeClick(View.OnClickListener {
                dialog.dialog.dismiss()
            })
            dialog.dialog.show()
            return
        }

        dialog.dialog.dismiss()
        // The trimmed text must not be empty, and the untrimmed text must be at least 16
        // characters long, with spaces counted.
        if (edtLink.text.toString().trim().isEmpty() || edtLink.text.length < 16) {
            showToast("The link is not valid.")
            setLoading(false)
        } else {
            try {
                if (detectPlatform() == null) {
                    showToast("The link is not valid")
                    setLoading(false)
                } else {
                    setLoading(true)
                    // Seeds the stored count as the string "0" so the read below can parse it; a
                    // non-numeric stored value would throw, and that is caught below.
                    if (!PrefUtil(this).contains("download_count")) {
                        PrefUtil(this).write("download_count", "0")
                    }
                    val previousDownloadCount =
                        PrefUtil(this).read("download_count")!!.toInt()

                    // Worked example: with an interval of 3 and a stored count of 6, 6 >= 3 and 6
                    // % 3 == 0, so an ad loads. With a stored count of 7 there is no ad. With an
                    // interval of 1, every request shows an ad.
                    if (downloadCount.get() == 1
                        || downloadCount.get() > 1 && previousDownloadCount >= downloadCount.get() && previousDownloadCount % downloadCount.get() == 0
                    ) {
                        loadRewardedAd()
                    } else {
                        // When no ad is due, the reward flag is set right away, as if an ad had
                        // paid out.
                        rewardGranted = true
                        processLink()
                    }
                }

            } catch (e: Exception) {
                showToast("The link is not valid")
                setLoading(false)
            }
        }
    }

    /**
     * Asks the store for in-app SKUs "3" and "4". billingClient is lateinit and is first assigned
     * in BillingStarter, so this needs a decoded init reply to have arrived. On response code 0,
     * it copies store text and prices onto the matching buy items.
     */
    private fun queryPurchases() {
        val skuList = ArrayList<String>()
        skuList.add("3")
        skuList.add("4")
        val params = SkuDetailsParams.newBuilder()

        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build(), object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                Log.e("myapp", billingResult.debugMessage)
                if (billingResult.responseCode == 0 && skuDetailsList != null) {
                    // arr is the same list as buyItems, not a copy, so the writes below change the
                    // adapter's list directly.
                    var arr = buyItems
                    skuDetails = skuDetailsList

                    for (i in 0..skuDetailsList.size - 1) {

                        for (food in buyItems) {
                            if (food.id == Integer.parseInt(
                                    skuDetailsList[i].sku
                                )
                            ) {
                                // Puts the matched item at index i, the SKU's position in the
                                // store reply. For example, if the reply lists "4" before "3",
                                // item 4 moves to index 0.
                                arr[i] = food
                                arr[i].description = skuDetailsList[i].description
                                arr[i].price = skuDetailsList[i].price
                                arr[i].text = skuDetailsList[i].title
                            }
                        }
                    }
                    buyItems = arr
                    buyAdapter.notifyDataSetChanged()
                }

            }
        })
    }

    /**
     * Loads the server settings. With no network, its Close button closes the app instead of just
     * the prompt. Otherwise it shows loading and hands InitCallback to requestHelp; any exception
     * thrown while sending is caught and ignored.
     */
    fun requestInit() {
        Log.e("myapp", "requestInit() called")
        if (!netManager.isNetworkAvailable()) {
            dialog.setTitle("Error")
            dialog.setMessage("Please check your internet connection.")
            // Set back to VISIBLE because earlier prompts on the shared dialog may have hidden it.
            dialog.positiveButton.visibility = View.VISIBLE
            dialog.setPositiveText("Retry")
            dialog.setPositiveClick(View.OnClickListener {
                requestInit()
            })
            dialog.setNegativeText("Close")
            dialog.setNegativeClick(View.OnClickListener {
                finish()
            })
            dialog.dialog.show()
            return
        }
        dialog.dialog.dismiss()
        setLoading(true)

        try {
            netManager.requestHelp(InitCallback(this))
        } catch (e: Exception) {
        }

    }

    /**
     * Shown until the user taps Accept, which stores first_open. Reading the policy opens it in a
     * browser but leaves the prompt up, so the user still has to accept.
     */
    fun showPrivacyPolicy(privacyPolicyLink: String?) {
        if (!prefUtil.contains("first_open")) {
            dialog.setTitle("Linkedown")
            dialog.setMessage("Hello dear user, we suggest that you read our privacy policy And then use Linkedown")
            dialog.positiveButton.visibility = View.VISIBLE
            dialog.setPositiveText("Read privacy policy")
            dialog.setPositiveClick(View.OnClickListener {
                // The link arrives URL-encoded, so it is decoded before being parsed.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(privacyPolicyLink))))
            })
            dialog.setNegativeText("Accept")
            dialog.setNegativeClick(View.OnClickListener {
                dialog.dialog.dismiss()
                prefUtil.write("first_open", "true")
            })
            dialog.dialog.show()
        }
    }

    /**
     * Sets up helpers and the two dialogs before any click handler can use them, wires both lists
     * and the shop panel, and shows a prompt when the launch intent carries the same extras the
     * refresh broadcast uses.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Startup stops with an exception when the running package name does not start with this
        // prefix.
        if (!packageName.startsWith("hma.videodownloader.lvd")) {
            throw RuntimeException("")
        }
        dialog = AlertDialogView(this)
        adDialog = AlertDialogView(this)
        downloadUtil = DownloadHelper(this, getExternalFilesDir(null)?.path ?: "")
        netManager = ApiClient(this)
        prefUtil = PrefUtil(this)
        // Seeded here so that reportEvent's !! read of this key holds.
        if (!prefUtil.contains("firstCallAfterInstall")) {
            prefUtil.write("firstCallAfterInstall", "true")
        }
        btnCreateLinks.setOnClickListener {
            checkDownloadAllowed()
        }
        playerView = findViewById(R.id.videoPlayer)
        rvVideoLinks = findViewById(R.id.rvVideoLinks)
        // LinkActionHandler goes to the adapter as its listener for taps on list rows.
        videoAdapter = VideoLinkAdapter(this, videoList, LinkActionHandler(this))
        rvVideoLinks.layoutManager = LinearLayoutManager(applicationContext)
        rvVideoLinks.itemAnimator = DefaultItemAnimator()
        rvVideoLinks.adapter = videoAdapter
        rvBuy = findViewById(R.id.rvBuy)
        // PurchaseListener goes to the adapter so that rows can reach this activity.
        buyAdapter = BuyListAdapter(this, buyItems, PurchaseListener(this))
        rvBuy.layoutManager = LinearLayoutManager(applicationContext)
        rvBuy.itemAnimator = DefaultItemAnimator()
        rvBuy.adapter = buyAdapter
        llBuyPanel.setOnClickListener {
            llBuyPanel.visibility = View.GONE
        }
        btnShop.setOnClickListener {
            llBuyPanel.visibility = View.VISIBLE
            queryPurchases()
        }
        btnShopClose.setOnClickListener {
            llBuyPanel.visibility = View.GONE
        }
        btnSupport.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        tvAppVersion.text = "version 1.5.7"
        Glide.with(this).load(ContextCompat.getDrawable(this, 2131165374))
        val launchIntent = intent
        // Same rule as refreshReceiver: an extra longer than 4 characters gets a yes button that
        // opens it as a URL, and any other extra gets a title and body with Close.
        if (launchIntent.hasExtra("extra")) {
            if (!launchIntent.extras!!.getString("extra").equals("", ignoreCase = true)
                && launchIntent.extras!!.getString("extra")!!.length > 4
            ) {
                dialog.setTitle(launchIntent.extras!!.getString("title") + "")
                dialog.setMessage(launchIntent.extras!!.getString("body") + "")
                dialog.setPositiveText("yes")
                dialog.setPositiveClick(View.OnClickListener {
                    dialog.dialog.dismiss()
                    val url = launchIntent.extras!!.getString("extra")
                    val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browseIntent)
                })
                dialog.setNegativeText("Close")
                dialog.setNegativeClick(View.OnClickListener {
                    dialog.dialog.dismiss()
                })
            } else {
                dialog.setTitle(launchIntent.extras!!.getString("title") + "")
                dialog.setMessage(launchIntent.extras!!.getString("body") + "")
                dialog.setNegativeText("Close")
                dialog.positiveButton.visibility = View.GONE
                dialog.setNegativeClick(View.OnClickListener {
                    dialog.dialog.dismiss()
                })
            }
            dialog.dialog.show()
        }
    }

    /**
     * Only pauses playback; the player instance stays for the next onResume or onStart.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    /**
     * A denial of request 200 (grantResults[0] not 0) loops back to the explanation while the
     * system still allows asking again. Once shouldShowRequestPermissionRationale returns false,
     * the prompt sends the user to this app's settings page instead, or closes the app.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults[0] != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                checkStoragePermission()
            } else {
                dialog.setTitle("Permission request")
                dialog.setMessage("To use this application and download files, You must give the storage access to the application. To do this, Please give the necessary access and permissions to the application in the settings section.")
                dialog.positiveButton.visibility = View.VISIBLE
                dialog.setPositiveText("Go to settings")
                dialog.setPositiveClick(View.OnClickListener {
                    dialog.dialog.dismiss()
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                })
                dialog.setNegativeText("close app")
                dialog.setNegativeClick(View.OnClickListener {
                    finish()
                })
                dialog.dialog.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        playerView.systemUiVisibility = 4871
        // Below API 24 the player is created here rather than in onStart; on other versions this
        // runs only when the player is null.
        if (Util.SDK_INT < 24 || player == null) {
            initPlayer()
        }
        // Skipped while a prompt is open or just after a reward, so resuming from the ad or from a
        // dialog does not start init again.
        if (!dialog.dialog.isShowing && !rewardPending) {
            checkStoragePermission()
        }
        val currentIntent = intent
        // A VIEW intent whose data has a "msg" query parameter shows that text as a toast.
        if (currentIntent.action == Intent.ACTION_VIEW && currentIntent.data != null) {
            val data = currentIntent.data
            if (data != null && data.queryParameterNames.contains("msg")) {
                data.getQueryParameter("msg")?.let {
                    showToast(it)
                }
                // Clears the intent so the next onResume doesn't show the same toast again.
                intent.replaceExtras(Bundle())
                intent.action = ""
                intent.data = null
                intent.flags = 0
            }
        }
    }

    fun handleSharedText() {
        if (intent?.action.equals(Intent.ACTION_SEND, false)) {
            val sharedIntent = intent
            if (sharedIntent != null) {
                val type = sharedIntent.type
                if (type != null && type.startsWith("text/")) {
                    val stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT)
                    // Removed once read, so a later init reply does not send the same shared link
                    // again.
                    intent.removeExtra(Intent.EXTRA_TEXT)
                    if (stringExtra != null) {
                        edtLink.setText(stringExtra)
                        checkDownloadAllowed()
                    }
                }
            }
        }
    }

    fun showUpdateBanner(updateText: String, updateUrl: String) {
        llUpdate.visibility = View.VISIBLE
        tvUpdateText.text = updateText
        btnUpdate.setOnClickListener {
            if (updateUrl.isBlank()) {
                Intent(Intent.ACTION_VIEW)
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            } else {
                val updateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                updateIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(updateIntent)
            }
        }
    }

    /**
     * Defaults to a long toast.
     */
    fun showToast(message: String, length: Int = Toast.LENGTH_LONG) {
        Toast.makeText(this, message, length).show()
    }

    /**
     * Hides the whole footer when both support and shop are turned off. Otherwise it shows each
     * button according to its flag and wires the action button to the decoded actionUrl.
     * adVisibility is read only when the footer is shown.
     */
    fun updateFooter(initResponse: InitResponse) {
        if (!initResponse.isSupportEnabled && !initResponse.isShopEnabled) {
            llFooter.visibility = View.GONE
        } else {
            llFooter.visibility = View.VISIBLE
            if (initResponse.isSupportEnabled) {
                btnSupport.visibility = View.VISIBLE
            } else {
                btnSupport.visibility = View.GONE
            }
            if (initResponse.isShopEnabled) {
                btnShop.visibility = View.VISIBLE
            } else {
                btnShop.visibility = View.GONE
            }
            btnAction.text = initResponse.actionText
            btnAction.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(initResponse.actionUrl)))
                )
            }
            if (initResponse.adVisibility) {
                btnAction.visibility = View.VISIBLE
            } else {
                btnAction.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the background color and the how-to content. The how-to part runs only while the player
     * has no media item, so the repeated init on each resume does not restart a video that was
     * already loaded.
     */
    fun applyInitResponse(initResponse: InitResponse) {
        if (initResponse.backgroundColor.isNotBlank()) {
            clDefaultImage.setBackgroundColor(Color.parseColor(initResponse.backgroundColor))
        }
        if (player?.currentMediaItem == null) {
            if (initResponse.howToImage.isNotBlank()) {
                ivHowToUse.visibility = View.VISIBLE
                Glide.with(this).load(URLDecoder.decode(initResponse.howToImage))
                    .centerCrop()
                    .into(ivHowToUse)
            } else {
                ivHowToUse.visibility = View.GONE
            }
            if (initResponse.howToVideo.isNotBlank()) {
                // A video with no image that isn't external loads inline but waits for the user to
                // start it. With an image, or with an external video, the image becomes the tap
                // target.
                if (initResponse.howToImage.isBlank() && !initResponse.isVideoExternal) {
                    player?.let { player ->
                        videoPlayer.visibility = View.VISIBLE
                        ivHowToUse.visibility = View.GONE
                        val mediaItem: MediaItem =
                            MediaItem.fromUri(URLDecoder.decode(initResponse.howToVideo))
                        player.setMediaItem(mediaItem)
                        player.prepare()
                    }
                } else {
                    ivHowToUse.setOnClickListener {
                        // External videos open in a browser. Inline ones replace the image with
                        // the player and start playing.
                        if (initResponse.isVideoExternal) {
                            val browserIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(initResponse.howToVideo)))
                            startActivity(browserIntent)
                        } else {
                            player?.let { player ->
                                videoPlayer.visibility = View.VISIBLE
                                ivHowToUse.visibility = View.GONE
                                val mediaItem: MediaItem =
                                    MediaItem.fromUri(URLDecoder.decode(initResponse.howToVideo))
                                player.setMediaItem(mediaItem)
                                player.prepare()
                                player.playWhenReady = true
                            }
                        }
                    }
                }
            }
        }
    }

    fun onSetupEmpty() {

    }

    /**
     * Queues the link's src with DownloadHelper. The name in the message is formatted from the
     * current time here, separately from the enqueue call.
     */
    fun startDownload(videoLink: VideoLink) {
        downloadUtil.enqueueDownload(videoLink.src)
        val downloadTime = SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(Date()) + ".mp4"
        dialog.setTitle("Download is started")
        dialog.setMessage("Video with the name $downloadTime Is being downloaded. You can see the download progress in your notification bar and after the download, The video will be added to your phone gallery. ")
        dialog.setPositiveText("ok")
        dialog.setPositiveClick(View.OnClickListener {
            dialog.dialog.dismiss()
        })
        // The negative button is hidden; only ok closes this prompt.
        dialog.negativeButton.visibility = View.GONE
        dialog.dialog.show()
    }

    /**
     * The extractor works in the background and calls onExtractionComplete back. Loading is
     * cleared there in every case, and a null file set gives the toast. Errors thrown while
     * starting it are caught below.
     */
    private fun fetchVideoInfo(fetchedLink: String) {
        try {
            object : YouTubeExtractor(this) {
                override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?) {
                    setLoading(false)
                    if (ytFiles == null) {
                        showToast("No video is available")
                    }
                }
            }.execute(fetchedLink)
        } catch (e: Exception) {
            showToast("The link is not valid.")
            setLoading(false)
        }

    }

    /**
     * Response code 0 with purchases goes through each one. Pending ones get a notice and are
     * skipped; the rest are consumed, and only a successful consume goes on to server
     * verification. Code 1 (user canceled) shows nothing; any other code shows the error prompt.
     */
    fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("myapp", "" + billingResult.responseCode.toString())
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    dialog.setTitle("Purchase is pending")
                    dialog.setMessage("Your Purchase is pending, once your payment is completed, Your account will be charged automatically")
                    dialog.setNegativeText("Close")
                    dialog.positiveButton.visibility = View.GONE
                    dialog.setNegativeClick(View.OnClickListener {
                        dialog.dialog.dismiss()
                    })
                    dialog.dialog.show()
                    continue
                }
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.consumeAsync(consumeParams, object : ConsumeResponseListener {
                    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
                        if (billingResult.responseCode == 0) {
                            // Verification is tied to the consume result, so a failed consume
                            // never reaches the server.
                            verifyPurchase(purchase.sku, purchase.purchaseToken)
                        }
                    }
                })
            }
        } else if (billingResult.responseCode != 1) {
            dialog.setTitle("Error")
            dialog.setMessage("Operation stopped by error")
            dialog.setNegativeText("Close")
            dialog.setNegativeClick(View.OnClickListener {
                dialog.dialog.dismiss()
            })
            dialog.positiveButton.visibility = View.GONE
            dialog.dialog.show()
        }
    }

    /**
     * Sends the product and token to the server. With no network, Retry repeats the call with the
     * same arguments. PurchaseCallback keeps both values so that later Retry buttons can resend
     * them through sendPurchase.
     */
    fun verifyPurchase(productId: String, purchaseToken: String) {
        if (!netManager.isNetworkAvailable()) {
            dialog.setTitle("Error")
            dialog.setMessage("Please check your internet connection.")
            dialog.positiveButton.visibility = View.VISIBLE
            dialog.setPositiveText("Retry")
            dialog.setPositiveClick(View.OnClickListener {
                verifyPurchase(productId, purchaseToken)
            })
            dialog.setNegativeText("Close")
            dialog.setNegativeClick(View.OnClickListener {
                dialog.dialog.dismiss()
            })
            dialog.dialog.show()
            return
        }
        dialog.dialog.dismiss()
        setLoading(true)
        try {
            netManager.requestWithArgs(PurchaseCallback(this, purchaseToken, productId), productId, purchaseToken)
        } catch (e: Exception) {
        }
    }

    /**
     * Asks the server about the trimmed link with a GET, and LinkCheckCallback gets the same link
     * back for its reply handling.
     */
    fun fetchLinkInfo() {
        try {
            val checkedLink = edtLink.text.trim().toString()
            netManager.get(checkedLink, LinkCheckCallback(this, checkedLink))
        } catch (e: Exception) {
            showToast("The link is not valid.")
            setLoading(false)
        }

    }

    fun detectPlatform(): SocialPlatform? {
        val uri = Uri.parse(edtLink.text.toString().trim())
        var platform: SocialPlatform? = null
        for (host in linkedInHosts) {
            // A link with no host gives the text "null" here, not a crash.
            if (uri.host.toString().contains(host)) {
                platform = SocialPlatform.LINKEDIN
            }
        }
        for (host in youtubeHosts) {
            if (uri.host.toString().contains(host)) {
                platform = SocialPlatform.YOUTUBE
            }
        }
        return platform
    }

    /**
     * Request code 200 matches the check in onRequestPermissionsResult.
     */
    fun requestStoragePermission() {
        ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 200)
    }

    /**
     * Shows the ad only if it is loaded and the load has not timed out. The callbacks handle three
     * outcomes: a reward lets processLink continue, an early close brings up a notice, and a
     * failure to show offers a retry through adDialog.
     */
    fun showRewardedAd() {
        if (rewardedAd.isLoaded) {
            val adCallback = object : RewardedAdCallback() {
                override fun onRewardedAdClosed() {
                    Log.e("myapp", "onRewardedAdClosed")
                    // A close that comes without a reward leaves rewardGranted false, so the
                    // download does not go ahead.
                    if (rewardGranted == false) {
                        setLoading(false)
                        adDialog.setTitle("notice")
                        adDialog.setMessage("Please watch the ad to access the downloaded video")
                        adDialog.positiveButton.visibility = View.GONE
                        adDialog.setPositiveText("Retry")
                        adDialog.setPositiveClick(View.OnClickListener {
                            adDialog.dialog.dismiss()
                            setLoading(true)
                            loadRewardedAd()
                        })
                        adDialog.setNegativeText("Cancel")
                        adDialog.setNegativeClick(View.OnClickListener {
                            adDialog.dialog.dismiss()
                        })
                        adDialog.dialog.show()
                    }
                }

                override fun onRewardedAdFailedToShow(adError: AdError) {
                    setLoading(false)
                    adDialog.setTitle("Notice")
                    adDialog.setMessage("Video ad failed to show. Please retry later")
                    adDialog.positiveButton.visibility = View.VISIBLE
                    adDialog.setPositiveText("Retry")
                    adDialog.setPositiveClick(View.OnClickListener {
                        adDialog.dialog.dismiss()
                        setLoading(true)
                        loadRewardedAd()
                    })
                    adDialog.setNegativeText("Cancel")
                    adDialog.setNegativeClick(View.OnClickListener {
                        adDialog.dialog.dismiss()
                    })
                    adDialog.dialog.show()
                }

                // The reward unblocks the download. rewardGranted is set, adDialog is closed, and
                // the link goes to processLink right away.
                override fun onUserEarnedReward(reward: RewardItem) {
                    rewardPending = true
                    // Keeps the onResume that follows the closing ad from calling
                    // checkStoragePermission for 4 seconds.
                    Handler().postDelayed({
                        rewardPending = false
                    }, 4000L)
                    rewardGranted = true
                    adDialog.dialog.dismiss()
                    processLink()
                    Log.e("myapp", "onUserEarnedReward")
                }

                override fun onRewardedAdOpened() {}
            }
            if (!adTimedOut) {
                rewardedAd.show(this, adCallback)
            }
        }
    }

    /**
     * Turns the full-screen loading overlay on or off.
     */
    fun setLoading(show: Boolean) {
        if (show) {
            llLoading.visibility = View.VISIBLE
        } else {
            llLoading.visibility = View.GONE
        }
    }

    /**
     * Clears the handler, resets both flags and builds a new RewardedAd before loading, so an
     * earlier timeout cannot fire for this load. A load that arrives first cancels the timeout and
     * shows the ad. A load failure also clears the handler, so no prompt from this method follows.
     */
    fun loadRewardedAd() {
        handler.removeCallbacksAndMessages(null)
        adLoaded = false
        adTimedOut = false
        rewardedAd = RewardedAd(this, adUnitId)
        val loadCallback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                handler.removeCallbacksAndMessages(null)
            }

            override fun onRewardedAdLoaded() {
                if (!adTimedOut) {
                    adLoaded = true
                    handler.removeCallbacksAndMessages(null)
                    showRewardedAd()
                }
            }
        }
        rewardedAd.loadAd(AdRequest.Builder().build(), loadCallback)
        // Gives up waiting for the ad after 20 seconds and offers a retry
        handler.postDelayed({
            // Runs only when the ad neither loaded nor failed within 20 seconds. Marking the wait
            // as timed out makes a late onRewardedAdLoaded do nothing.
            if (!adLoaded) {
                adTimedOut = true
            }
            setLoading(false)
            adDialog.setTitle("Notice")
            adDialog.setMessage("Video ad failed to load.")
            adDialog.positiveButton.visibility = View.VISIBLE
            adDialog.setPositiveText("Retry")
            adDialog.setPositiveClick(View.OnClickListener {
                // Retry clears the timeout flag and loads a new ad; this time a load failure shows
                // a final notice with no Retry button.
                adTimedOut = false
                setLoading(true)
                rewardedAd = RewardedAd(baseContext, adUnitId)
                val retryCallback = object : RewardedAdLoadCallback() {
                    override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                        setLoading(false)
                        adDialog.setTitle("Notice")
                        adDialog.setMessage("Video ad failed to load. Please retry later")
                        adDialog.positiveButton.visibility = View.GONE
                        adDialog.setNegativeText("OK")
                        adDialog.setNegativeClick(View.OnClickListener {
                            adDialog.dialog.dismiss()
                        })
                        adDialog.dialog.show()
                    }

                    override fun onRewardedAdLoaded() {
                        adLoaded = true
                        showRewardedAd()
                    }
                }
                rewardedAd.loadAd(AdRequest.Builder().build(), retryCallback)
                showRewardedAd()
                adDialog.dialog.dismiss()
            })
            adDialog.setNegativeText("Cancel")
            adDialog.setNegativeClick(View.OnClickListener {
                adDialog.dialog.dismiss()
            })
            adDialog.dialog.show()
        }, 20000L)
    }

    /**
     * Back closes the shop panel first and only leaves the screen when the panel is hidden.
     */
    override fun onBackPressed() {
        if (llBuyPanel.visibility == View.VISIBLE) {
            llBuyPanel.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Updates getIntent so the next onResume, and handleSharedText after the next init reply, read
     * the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        setIntent(intent)
    }

    /**
     * Paired with onStop: the receiver is registered here and removed there. On API 24 and up, the
     * player is created here.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            initPlayer()
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter("refresh_track"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
    }
    /** Kotlin cannot call a property's getter by name, so callers that do get these functions. */
    fun getDialog(): AlertDialogView = dialog

    /**
     * Returns the main-looper handler that loadRewardedAd clears.
     */
    fun getHandler(): Handler = handler

    // Other names the listeners and callbacks call these members by.
    val preferences get() = prefUtil

    val confirmDialog get() = adDialog

    /**
     * Looks the view up with findViewById on each call.
     */
    fun findViewCached(id: Int): View = findViewById(id)

    /**
     * Same as requestInit.
     */
    fun requestInit2() = requestInit()

    /**
     * Takes the token first and the product second, then passes them to verifyPurchase in the
     * opposite order.
     */
    fun sendPurchase(purchaseToken: String, productId: String) = verifyPurchase(productId, purchaseToken)

    /**
     * Starts a rewarded ad load; ConfirmAcceptListener and ConfirmRetryListener use this.
     */
    fun startRequest() = loadRewardedAd()

    fun performAction() = checkDownloadAllowed()

    fun submit() = checkDownloadAllowed()

    /**
     * Set by the first BillingStarter run that reaches billing setup. After that, billing is not
     * created again and init replies no longer replace buyItems.
     */
    var isBillingStarted = false
    /**
     * Milliseconds since the epoch, in UTC. 0 means no credit, because it is never later than the
     * current time.
     */
    var creditExpiry = 0L

    /** Keeps the device's time credit (UTC millis) and shows it. */
    fun updateCredit(initResponse: InitResponse) {
        creditExpiry = initResponse.creditExpDatetimeInUtc
        // SimpleDateFormat uses the device's default time zone, so the UTC millis are shown as
        // local time.
        tvCredit.text = if (isSubscribed()) {
            "Time credit until " + SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(creditExpiry))
        } else {
            "No time credit"
        }
    }

    /**
     * True only while the expiry is strictly in the future.
     */
    fun isSubscribed(): Boolean = creditExpiry > System.currentTimeMillis()

    fun hideUpdate() {
        llUpdate.visibility = View.GONE
    }

    /** What the buy list's adapter hands each BuyClickListener. */
    class PurchaseListener(@JvmField val mainActivity: MainActivity) : BuyListener

    /**
     * Static entry points that let callers reach private members. In sendInitRequest, link goes to
     * reportEvent as the event, page as the detail and code as the count.
     */
    companion object {
        @JvmStatic
        fun refreshPurchases(activity: MainActivity) = activity.queryPurchases()

        @JvmStatic
        fun getBillingClient(activity: MainActivity) = activity.billingClient

        @JvmStatic
        fun sendInitRequest(activity: MainActivity, link: String, page: String, code: Int) =
            activity.reportEvent(link, page, code)

        @JvmStatic
        fun fetchVideoFor(activity: MainActivity, link: String) = activity.fetchVideoInfo(link)
    }
}

/**
 * OkHttp callback for the init request. Both paths run on OkHttp's thread, so each one posts its
 * work to the UI thread.
 */
class InitCallback(val activity: MainActivity) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Shows the Retry/Close prompt through InitFailureRunnable.
        activity.runOnUiThread(InitFailureRunnable(this))
    }

    override fun onResponse(call: Call, response: Response) {
        // The response body is Base64-encoded JSON
        // A body that is empty, can't be read, or is not Base64 or not JSON fails like the request
        // itself: the error dialog offers Retry and Close.
        val result = try {
            // Flag 0 is Base64.DEFAULT. A missing body decodes as an empty string, and Gson gives
            // null for empty input, which counts as a failure below.
            val data = Base64.decode(response.body()?.string() ?: "", 0)
            val json = String(data, Charset.forName("UTF-8"))
            val type: Type = InitResponseType().type
            Gson().fromJson<ApiEnvelope<InitResponse>>(json, type)
        } catch (e: Exception) {
            null
        }
        // A reply that can't be decoded goes through the same prompt as a network failure.
        if (result == null) onFailure(call, IOException("Operation stopped by error"))
        else activity.runOnUiThread(BillingStarter(this, result))
    }
}

/**
 * Subclassing TypeToken keeps the generic ApiEnvelope<InitResponse> type at runtime, so Gson can
 * build the nested data.
 */
class InitResponseType : TypeToken<ApiEnvelope<InitResponse>>()

/**
 * Applies an init reply on the UI thread. Host lists, adWatched and the support link are set for
 * every code. Code 1 applies everything. Code 301 updates only counts, shop items, the update
 * banner, credit and the toast. Any other code shows an error prompt. Billing starts on the first
 * run whatever the code. An exception anywhere ends the run silently and skips the steps after it.
 */
class BillingStarter(val billingCheck: InitCallback, val result: ApiEnvelope<InitResponse>?) : Runnable {

    override fun run() {
        val activity = billingCheck.activity
        activity.setLoading(false)
        try {
            result?.data?.linkedInHosts?.let { activity.linkedInHosts = it }
            result?.data?.youtubeHosts?.let { activity.youtubeHosts = it }
            result?.data?.let { activity.adWatched = it.adVisibility }
            activity.link = result!!.data?.supportLink ?: ""
            // Only code 1 shows the privacy prompt, sets ready, loads the how-to content and
            // footer, sets up the rate button and handles shared text.
            if (result.code == 1) {
                activity.showPrivacyPolicy(result.data?.privacyPolicyLink)
                val response = result.data
                if (response != null) {
                    activity.downloadCount.set(response.downloadCount)
                    // Shop items from the server are used only until billing has started; after
                    // that, queryPurchases keeps them up to date.
                    if (response.buyItems.isNotEmpty() && !activity.isBillingStarted) {
                        activity.buyItems.clear()
                        activity.buyItems.addAll(response.buyItems)
                        activity.buyAdapter.notifyDataSetChanged()
                    }
                    activity.ready = true
                    activity.applyInitResponse(response)
                    activity.updateCredit(response)
                    if (!result.message.isNullOrBlank()) activity.showToast(result.message!!)
                    activity.updateFooter(response)
                    // The server's versionCode is compared with a fixed 50. For example, 51 shows
                    // the banner and 50 hides it.
                    if (50 < response.versionCode) {
                        activity.showUpdateBanner(response.updateText, response.updateAddress)
                    } else {
                        activity.hideUpdate()
                    }
                    // Subscribers never see the rate button. Others see it until the "rated"
                    // preference exists.
                    if (activity.isSubscribed()) {
                        val rateButton = activity.findViewById<ImageButton>(R.id.rate_us)
                        rateButton.visibility = View.GONE
                    } else if (!activity.preferences.contains("rated")) {
                        val rateButton = activity.findViewById<ImageButton>(R.id.rate_us)
                        rateButton.visibility = View.VISIBLE
                        activity.findViewById<ImageButton>(R.id.rate_us)
                            .setOnClickListener(RateUsClickListener(this))
                        // Posted on the activity handler, so a loadRewardedAd call within these 6
                        // seconds removes it.
                        activity.handler.postDelayed(PeriodicRunnable(this), 6000L)
                    } else {
                        val rateButton = activity.findViewById<ImageButton>(R.id.rate_us)
                        rateButton.visibility = View.GONE
                    }
                    // A link shared to the app is checked once the host lists are known.
                    activity.handleSharedText()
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
                        activity.showUpdateBanner(response.updateText, response.updateAddress)
                    } else {
                        activity.hideUpdate()
                    }
                    activity.updateCredit(response)
                    if (!result.message.isNullOrBlank()) activity.showToast(result.message!!)
                }
            } else {
                // The server message, when there is one, replaces the default text.
                activity.dialog.title = "Error"
                activity.dialog.message = "Operation stopped by error"
                if (result.message != null) {
                    activity.dialog.message = result.message!!
                }
                activity.dialog.negativeButton.visibility = View.VISIBLE
                // On this prompt, the negative slot holds Retry (id 0) and the positive slot holds
                // Close (id 1).
                activity.dialog.setNegativeButtonText("Retry")
                activity.dialog.setNegativeButtonListener(InitResultDialogListener(0, this))
                activity.dialog.setPositiveButtonText("Close")
                activity.dialog.setPositiveButtonListener(InitResultDialogListener(1, this))
                activity.dialog.dialog.show()
            }
            // Runs at most once per activity. It assigns the lateinit billingClient that
            // queryPurchases and handlePurchases need, and creates purchaseListener first so the
            // client can be given it.
            if (!activity.isBillingStarted) {
                activity.isBillingStarted = true
                activity.purchaseListener = PurchasesUpdatedListener(this)
                val applicationContext = activity.applicationContext
                val listener = activity.purchaseListener!!
                if (applicationContext == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                activity.billingClient = b_2(true, applicationContext, listener)
                activity.billingClient.a(BillingSetupListener(this))
            }
            // Stores the key under "prak" only when it is missing, so the first reply to reach
            // this step decides the value.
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
 * Hides loading and shows the init error prompt. Retry dismisses it and calls requestInit again;
 * Close ends the activity.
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
 * The owner must be an InitFailureRunnable, or the cast throws. Id 0 retries init, id 1 finishes
 * the activity, and any other id throws.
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

/**
 * Keeps the token and product id so that the failure and result prompts can resend the same
 * verification.
 */
class PurchaseCallback(
    val activity: MainActivity,
    val purchaseToken: String,
    val productId: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread(PurchaseFailureRunnable(this))
    }

    /**
     * Decoded the same way as the init reply: Base64, then UTF-8 JSON into an
     * ApiEnvelope<Boolean>. Unlike InitCallback, it has no try around the decoding.
     */
    override fun onResponse(call: Call, response: Response) {
        // The response body is Base64-encoded JSON
        val data = Base64.decode(response.body()?.string(), 0)
        val json = String(data, Charset.forName("UTF-8"))
        val type: Type = PurchaseResponseType().type
        val result = Gson().fromJson<ApiEnvelope<Boolean>>(json, type)
        activity.runOnUiThread(PurchaseResultRunnable(this, result))
    }
}

/**
 * Keeps the generic ApiEnvelope<Boolean> type at runtime for Gson.
 */
class PurchaseResponseType : TypeToken<ApiEnvelope<Boolean>>()

/**
 * Hides loading and shows the verification error. Retry resends it; Close only dismisses the
 * prompt and leaves the app open.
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

/**
 * The owner must be a PurchaseFailureRunnable. Id 0 dismisses and resends through sendPurchase, id
 * 1 only dismisses, and any other id throws.
 */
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

/**
 * On code 1, it hides the shop panel, calls requestInit to refresh the credit and shows a success
 * message, or the server's message if there is one. Any other code offers Retry and Close. A null
 * result throws at the !!, the catch returns, and no prompt appears.
 */
class PurchaseResultRunnable(val callback: PurchaseCallback, val result: ApiEnvelope<Boolean>?) : Runnable {

    override fun run() {
        val activity = callback.activity
        activity.setLoading(false)
        try {
            if (result!!.code == 1) {
                val buyPanel = activity.findViewById<FrameLayout>(R.id.llBuyPanel)
                buyPanel.visibility = View.GONE
                // requestInit dismisses the shared dialog when the network is up. It runs before
                // this success message is set up and shown, so that dismiss does not close the
                // message.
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
            activity.dialog.dialog.show()
        } catch (e: Exception) {
            return
        }
    }
}

/**
 * The owner must be a PurchaseResultRunnable. Ids 0 and 2 only dismiss, id 1 also resends the
 * verification, and any other id throws.
 */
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
 * The owner must be a ConfirmPrompt. Id 0 shows loading, starts a new ad load and closes adDialog.
 * Id 1 only closes adDialog. Any other id throws.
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

/**
 * Same branches as ConfirmAcceptListener, with a ConfirmPrompt owner.
 */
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

/**
 * The owner must be a MainActivity. Id 0 opens this package's app details settings and dismisses
 * the shared dialog. Id 1 closes the activity.
 */
class SettingsListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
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

/**
 * Id 0 goes through performAction to checkDownloadAllowed. Id 1 dismisses the shared dialog.
 */
class ActionDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> (owner as MainActivity).performAction()
            1 -> (owner as MainActivity).dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

/**
 * Id 0 goes through submit to checkDownloadAllowed, the same as ActionDialogListener's id 0. Id 1
 * dismisses.
 */
class SubmitDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> (owner as MainActivity).submit()
            1 -> (owner as MainActivity).dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

/**
 * Both ids dismiss the shared dialog of the NoticePrompt's activity.
 */
class NoticeDialogListener(private val id: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> (owner as NoticePrompt).activity.dialog.dialog.dismiss()
            1 -> (owner as NoticePrompt).activity.dialog.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}

/**
 * BillingStarter's error prompt builds listeners under this name with id 0 for Retry and id 1 for
 * Close, and passes itself as the owner.
 */
typealias InitResultDialogListener = PurchaseDialogListener

/** The ad-retry prompt that ConfirmAcceptListener and ConfirmRetryListener answer. */
class ConfirmPrompt(val activity: MainActivity)

/** The notice that NoticeDialogListener closes. */
class NoticePrompt(val activity: MainActivity)

/** What the video list's adapter hands each VideoLinkClickListener: a tap downloads the link. */
class LinkActionHandler(@JvmField val mainActivity: MainActivity) : VideoLinkListener
