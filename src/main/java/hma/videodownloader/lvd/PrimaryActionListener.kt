/*
 * Handles clicks for a MainActivity owner: kind 0 calls requestInit2, kind 1 dismisses the shared
 * dialog, and any other kind throws NullPointerException.
 */
package hma.videodownloader.lvd

import android.view.View

class PrimaryActionListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as MainActivity).requestInit2()
            }
            1 -> {
                (owner as MainActivity).getDialog().dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
