package hma.videodownloader.lvd

import app.model.SocialPlatform
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * callback which evaluates result of link check
 */
class LinkCheckCallback(val activity: MainActivity, val checkedLink: String) : Callback {
    /**
     * shows a dialog to inform the user to enter another link or retry
     */
    override fun onFailure(call: Call, e: IOException) {
        // The dialog is built inside runOnUiThread so that all view work happens on the UI thread.
        activity.runOnUiThread(UnreachableLinkRunnable(this))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body counts as empty text. That leads to the YouTube branch and then the
            // private-link toast.
            val respString: String = response.body()?.string() ?: ""
            //for each social type we have different method to evaluate the response
            val checkedLinkType: SocialPlatform =
                    if (respString.contains("data-poster-url="))
                        SocialPlatform.LINKEDIN
                    else
                        SocialPlatform.YOUTUBE

            if (checkedLinkType == SocialPlatform.LINKEDIN) {
                // The link that was checked, not the field's text, which may have changed since the
                // check was sent.
                val requestingLink: String = checkedLink
                MainActivity.sendInitRequest(activity, requestingLink, respString, SocialPlatform.LINKEDIN.code)
            } else {
                // The text must contain "http" and then "&amp;" after the marker. If either is
                // missing, substring throws and the catch shows the invalid-link toast.
                if (respString.indexOf("navigate href=\"") > -1) {//take the link that follows navigate href
                    var startLink = respString.substring(respString.indexOf("navigate href=\""))
                    // Keeps the text from the first "http" up to, but not including, the first
                    // "&amp;" after it.
                    startLink = startLink.substring(
                        startLink.indexOf("http"),
                        startLink.indexOf("&amp;")
                    )
                    MainActivity.fetchVideoFor(activity, startLink)
                } else {
                    activity.runOnUiThread(LinkErrorRunnable(0, this))
                }
            }
        } catch (ignored: Exception) { //there may be exceptions due to content of the page
            activity.runOnUiThread(LinkErrorRunnable(1, this))
        }
    }
}
