/*
 * Routes button clicks to a MainActivity action chosen by an integer opcode fixed at construction,
 * casting the held object to MainActivity inside each branch. Opcodes 0 and 6 dismiss the
 * activity's dialog, then run the storage permission check. Opcode 1 runs the download check, 2
 * and 4 hide the buy panel, 3 shows it, and 5 opens WhatsApp. Any other opcode throws only when
 * clicked, not when the listener is built.
 */
package hma.videodownloader.lvd

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

class ActionClickListener(
    private val opcode : Int,
    private val self   : Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (opcode) {
            // The dialog is dismissed before the permission check runs.
            0 -> run {
                (self as MainActivity).dialog.alertDialog.dismiss()
                self.checkStoragePermission()
            }
            1 -> run {
                (self as MainActivity).checkDownloadAllowed()
            }
            2 -> run { // Close buy panel
                val b = (self as MainActivity).findViewById<FrameLayout>(R.id.llBuyPanel)
                b.visibility = View.GONE
            }
            3 -> run { // Open buy panel
                val b = (self as MainActivity).findViewById<FrameLayout>(R.id.llBuyPanel)
                b.visibility = View.VISIBLE
            }
            4 -> run {  // Close buy panel
                val b = (self as MainActivity).findViewById<FrameLayout>(R.id.llBuyPanel)
                b.visibility = View.GONE
            }
            5 -> run {  // Open WhatsApp
                try {
                    // Builds one URI whose text holds the activity's ANDROID_ID, with self.link
                    // appended after "&phone=".
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("whatsapp://send?text=" +
                                "user code:\n" + (self as MainActivity).netManager.ANDROID_ID + "\n" +
                                "question text:\n" + "&phone=" + self.link)
                    )
                    // Starts the WhatsApp activity in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // If no installed app handles the URI, startActivity throws and the catch
                    // below shows a long toast instead.
                    self.startActivity(intent)
                } catch (e: Exception) {
                    (self as MainActivity).showToast("To use this section, please install the latest version of WhatsApp on your phone.", Toast.LENGTH_LONG)
                }
            }
            6 -> run {
                (self as MainActivity).dialog.alertDialog.dismiss()
                self.checkStoragePermission()
            }
            else  -> throw NullPointerException()
        }
    }
}
