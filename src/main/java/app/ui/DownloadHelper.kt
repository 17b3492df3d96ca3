/*
 * Starts downloads through the system DownloadManager, saving each URL as an .mp4 file in the
 * public Downloads folder under a name built from the current time.
 */
package app.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.text.SimpleDateFormat
import java.util.Calendar

class DownloadHelper(private val context: Context, downloadPath: String) {

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun enqueueDownload(url: String) {

        var fileName  = "LVD_"
        // Produces LVD_ plus year, month, day, 12-hour hour, minute, second and milliseconds, then
        // .mp4, using the device's default time zone and locale.
        val dateFormat = SimpleDateFormat("yyyyMMddhhmmssSS")
        val calendar = Calendar.getInstance()

        fileName += dateFormat.format(calendar.time)

        fileName +=".mp4"


        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setTitle(fileName)
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

        // Returns at once; the system performs the transfer and shows a notification that stays
        // after completion.
        downloadManager.enqueue(request)
    }

}
