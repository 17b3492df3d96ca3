/*
 * Click listener that chooses by opcode: 0 requests storage permission and then dismisses the
 * dialog, 1 finishes MainActivity, and any other opcode throws on click.
 */
package hma.videodownloader.lvd

import android.view.View

class DismissClickListener(
    private val opcode: Int,
    private val self  : Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (opcode) {
            0 -> {
                (self as MainActivity).requestStoragePermission()

                self.dialog.alertDialog.dismiss()
            }
            1 -> {              // Exit
                (self as MainActivity).finish()
            }
            else -> throw NullPointerException()
        }
    }
}
