/*
 * Handles dialog button clicks for a MainActivity owner: kind 0 dismisses the shared dialog, kind
 * 1 finishes the activity, and any other kind throws NullPointerException.
 */
package hma.videodownloader.lvd

import android.view.View

class DialogButtonListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as MainActivity).getDialog().dialog.dismiss()
            }
            1 -> {
                (owner as MainActivity).finish()
            }
            else -> throw NullPointerException()
        }
    }
}
