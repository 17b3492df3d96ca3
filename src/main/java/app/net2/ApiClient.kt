/*
 * Builds and sends this app's HTTP calls to one service endpoint. Construction reads the device
 * id, creates a single OkHttpClient that uses the platform's default trust store and speaks only
 * HTTP/1.1, and opens PrefUtil. requestHelp and requestWithArgs each build a model object and pass
 * it through encodeRequest. They then post the result as the multipart field payload to baseUrl
 * plus serviceMethod. Sends are asynchronous, and results arrive only through the caller's
 * Callback.
 */
package app.net2

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Base64
import app.model.BaseRequest
import app.net.AppConfig
import app.model.InitRequest
import app.model.PurchaseRequest
import app.model.Request
import app.ui.PrefUtil
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.internal.Util
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ApiClient(private val context: Context) {

    companion object {
        /**
         * Recomputed on every read, so a change to AppConfig.primary applies to the next request.
         * An empty primary falls back to the built-in host, and the path suffix is appended in
         * both cases.
         */
        val baseUrl get() = AppConfig.primary.ifEmpty { "https://api.example:8081" } + "/Ldd.svc/ldd"
    }

    private val gson = Gson()
    /**
     * Read once at construction; both request builders send this value as the device identity.
     */
    private val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val serviceMethod = "getHelp1"
    val ANDROID_ID get() = androidId


    private val client: OkHttpClient

    lateinit var prefUtil: PrefUtil

    init {

        // A null KeyStore makes the factory use the system's default CA set. The first
        // X509TrustManager goes to both the SSLContext and OkHttp, which needs the same manager to
        // check certificate chains; first throws NoSuchElementException if there is none.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val managers: Array<TrustManager> = trustManagerFactory.trustManagers
        val trustManager = managers.first { it is X509TrustManager } as X509TrustManager
        val sc = SSLContext.getInstance("TLS")
        sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val sslSocketFactory = sc.socketFactory

        client =
                OkHttpClient.Builder()
                        .protocols(Util.immutableList(
                                Protocol.HTTP_1_1
                        ))
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .build()

        prefUtil = PrefUtil(context)
    }


    /**
     * Enqueues a GET. The returned Call lets the caller cancel it, and OkHttp runs callback on its
     * own worker thread, not the main thread.
     */
    fun get(url: String,callback: Callback) :Call{
        val request = okhttp3.Request.Builder()
            .url(url)
            .build()

        return client.newCall(request).apply {
            enqueue(callback)
        }
    }


    fun postMultipart(url: String, data: String, callback: Callback):Call {

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("payload", data)
            .build()

        val request = okhttp3.Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

       return client.newCall(request).apply {
          enqueue(callback)

        }
    }



    /**
     * Wraps request twice. Its JSON is Base64-encoded into a BaseRequest with opCode, and that
     * JSON is Base64-encoded again and URL-encoded, so '+', '/' and '=' become %2B, %2F and %3D.
     */
    fun encodeRequest(opCode: String,request: Request):String{
        val json = gson.toJson(request)
        var jsonBytes: ByteArray? = json.toByteArray(Charset.forName("UTF-8"))
        val encoded = Base64.encode(jsonBytes, Base64.NO_WRAP)
        val base64String = String(encoded, Charset.forName("UTF-8"))
        val baseRequest = BaseRequest(opCode, base64String, "")
        var json2= gson.toJson(baseRequest)
        val jsonBytes2 = json2.toByteArray(Charset.forName("UTF-8"))
        val encoded2 = Base64.encode(jsonBytes2, Base64.NO_WRAP)
        val base64String2 = String(encoded2, Charset.forName("UTF-8"))

        val encodedUrl = URLEncoder.encode(base64String2, "UTF-8")
        val newString = encodedUrl.split("%0A").joinToString("")

        return  newString
    }


    fun requestHelp(callback: Callback){
        val token = prefUtil.getString("token")

        val request = InitRequest(androidId,50, 2, "1.5.7",token)
        val encodedRequest = encodeRequest("110",request)

        val url = baseUrl + "/$serviceMethod"
        postMultipart(url,encodedRequest,callback)


    }


    /**
     * args must hold the product id and then the purchase token. With fewer than two values,
     * args[1] throws ArrayIndexOutOfBoundsException before any request is sent.
     */
    fun requestWithArgs(callback: Callback,vararg args:String){

        val productId = args[0]
        val purchaseToken = args[1]

        val request = PurchaseRequest(androidId,productId,purchaseToken)
        val encodedRequest = encodeRequest("112",request)

        val url = baseUrl + "/$serviceMethod"
        postMultipart(url,encodedRequest,callback)

    }




    /**
     * True whenever an active network is reported, without checking that it is connected; a
     * missing connectivity service gives false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null
    }


}
