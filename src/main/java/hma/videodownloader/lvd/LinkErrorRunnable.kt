/*
 * Runs on the UI thread after a link check, shows a long toast and turns loading off; the owner
 * must be a LinkCheckCallback or the cast throws.
 */
package hma.videodownloader.lvd

import android.widget.Toast

/**
 * in case of problem show a toast
 */
class LinkErrorRunnable(val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        when(kind){
            // Kind 0 comes from LinkCheckCallback when the response has no navigate href marker.
            0 -> {
                (owner as LinkCheckCallback).activity.showToast(
                    "This link is private. Private links can't be downloaded, Please try another link.",
                    Toast.LENGTH_LONG
                )
                (owner as LinkCheckCallback).activity.setLoading(false)
            }
            // Kind 1 comes from the catch in LinkCheckCallback, when reading or cutting the
            // response threw.
            1 -> {
                (owner as LinkCheckCallback).activity.showToast("The link is not valid.", Toast.LENGTH_LONG)
                (owner as LinkCheckCallback).activity.setLoading(false)
            }
            else -> throw NullPointerException()
        }
    }
}
