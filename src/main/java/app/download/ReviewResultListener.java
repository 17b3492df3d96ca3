/*
 * Runs when the review task finishes. It never reads the task, so success and failure are treated
 * alike. It turns the activity's shared dialog into a thank-you notice: it sets the title, message
 * and a Close button, hides the negative button, makes Close dismiss the dialog, and then shows
 * it.
 */
package app.download;

import android.view.View;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import hma.videodownloader.lvd.ReviewFlowListener;

public final class ReviewResultListener<ResultT> implements OnCompleteListener<Void> {
    public final ReviewFlowListener owner;

    @Override
    public final void onComplete(Task<Void> resultTask) {
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().setTitle("Linkedown");
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().setMessage("Thank you for your review");
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().setPositiveButtonText("Close");
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().negativeButton.setVisibility(View.GONE);
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().setPositiveButtonListener(new DismissClickListener(this));
        // The dialog is shown last, after all its text and listeners are in place.
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().dialog.show();
    }

    public ReviewResultListener(ReviewFlowListener owner) {
        this.owner = owner;
    }
}
