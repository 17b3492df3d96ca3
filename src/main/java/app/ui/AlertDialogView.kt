/*
 * Wraps an AlertDialog around the custom alert_dialog layout, holding its title, message and two
 * buttons. The constructor inflates the view, looks up the four children and then creates the
 * dialog, which neither the back key nor an outside tap can cancel. Each text setter also forces
 * its view visible. The property and short-named methods only forward to those setters, so callers
 * configure the views and then show dialog themselves.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import hma.videodownloader.lvd.R

class AlertDialogView(private val context: Context) {

    private val builder: AlertDialog.Builder
    private val titleView: TextView
    private val messageView: TextView
    @JvmField val positiveButton: Button
    @JvmField val negativeButton: Button
    @JvmField val dialog: AlertDialog

    init {
        // Use LayoutInflater to inflate the layout and set it as the content view of the dialog
        builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.alert_dialog, null)
        builder.setView(view)
        // Set custom properties via builder
        builder.setCancelable(false)

        // Set up the views in the custom layout
        titleView = view.findViewById(R.id.title_text_view)
        messageView = view.findViewById(R.id.message_text_view)
        negativeButton = view.findViewById(R.id.negative_button)
        positiveButton = view.findViewById(R.id.positive_button)

        // Create the dialog and set it to be modal
        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
    }

    fun setTitle(title: String) {
        titleView.visibility = View.VISIBLE
        titleView.text = title
    }

    fun setMessage(message: String) {
        messageView.visibility = View.VISIBLE
        messageView.text = message
    }

    fun setPositiveButtonText(text: String) {
        positiveButton.visibility = View.VISIBLE
        positiveButton.text = text
    }

    fun setNegativeButtonText(text: String) {
        negativeButton.visibility = View.VISIBLE
        negativeButton.text = text
    }

    /**
     * The listener replaces the button's click handler, so a click does not dismiss the dialog
     * unless the listener does so.
     */
    fun setPositiveButtonListener(listener: View.OnClickListener) {
        positiveButton.setOnClickListener(listener)
    }

    fun setNegativeButtonListener(listener: View.OnClickListener) {
        negativeButton.setOnClickListener(listener)
    }

    /** Property forms of setTitle and setMessage, as the activity's callbacks write them. */
    var title: String
        /**
         * Returns the view's current text even while the view is hidden. The JvmName gives Java
         * callers title() and title(String).
         */
        @JvmName("title") get() = titleView.text.toString()
        @JvmName("title") set(value) = setTitle(value)

    var message: String
        @JvmName("message") get() = messageView.text.toString()
        @JvmName("message") set(value) = setMessage(value)

    val alertDialog get() = dialog

    fun setPositiveText(text: String) = setPositiveButtonText(text)

    fun setNegativeText(text: String) = setNegativeButtonText(text)

    fun setPositiveClick(listener: View.OnClickListener) = setPositiveButtonListener(listener)

    fun setNegativeClick(listener: View.OnClickListener) = setNegativeButtonListener(listener)
}
