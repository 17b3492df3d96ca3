package hma.videodownloader.lvd

/**
 * runnable to inform the user that the link is not accessible, either enter another link or retry
 * @see RetryDialogListener
 */
class UnreachableLinkRunnable(val linkCheckCallback: LinkCheckCallback) : Runnable {
    /**
     * The activity's single dialog is reused, so the title, both button texts and both listeners
     * are set again on every show. Retry is on the negative button and Cancel on the positive one.
     */
    override fun run() {
        linkCheckCallback.activity.setLoading(false)
        linkCheckCallback.activity.getDialog().setTitle("\u064cWarning")
        linkCheckCallback.activity.getDialog()
            .setMessage("The link could not be reached. Either enter another link or try again.")
        linkCheckCallback.activity.getDialog().setNegativeButtonText("Retry")
        linkCheckCallback.activity.getDialog().setNegativeButtonListener(RetryDialogListener(0, this))
        linkCheckCallback.activity.getDialog().setPositiveButtonText("Cancel")
        linkCheckCallback.activity.getDialog().setPositiveButtonListener(RetryDialogListener(1, this))
        linkCheckCallback.activity.getDialog().dialog.show()
    }
}
