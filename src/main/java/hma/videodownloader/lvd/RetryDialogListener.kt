/*
 * kind 0 is wired as the negative Retry button and calls checkDownloadAllowed again without
 * dismissing the dialog itself; kind 1 is the positive Cancel button and dismisses it; any other
 * kind throws NullPointerException.
 */
package hma.videodownloader.lvd

import android.view.View

/**
 * buttons of dialogs displayed in [UnreachableLinkRunnable]
 */
class RetryDialogListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                //retry button
                (owner as UnreachableLinkRunnable).linkCheckCallback.activity.checkDownloadAllowed()
            }
            1 -> {
                (owner as UnreachableLinkRunnable).linkCheckCallback.activity.getDialog().dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
